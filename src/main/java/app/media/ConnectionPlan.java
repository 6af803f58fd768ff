/*
 * connectTcp and connectTls each report a ConnectResult; handleSuccess yields the finished
 * NetworkConnection, and retry yields another plan.
 */
package app.media;

/**
 * One attempt at a connection: connect TCP, then TLS, then hand over the connection.
 */
public interface ConnectionPlan {
    ConnectionPlan retry();

    NetworkConnection handleSuccess();

    void cancel();

    ConnectResult connectTcp();

    ConnectResult connectTls();

    boolean isReady();
}
