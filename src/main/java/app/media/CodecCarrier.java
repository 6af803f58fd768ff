package app.media;

/**
 * The connection or route that carries an exchange.
 */
public interface CodecCarrier {
}
