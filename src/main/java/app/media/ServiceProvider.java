/*
 * It has no fields, so every instance behaves alike.
 */
package app.media;

/**
 * The one service the registry provides.
 */
public final class ServiceProvider {
    public ServiceProvider() {
    }
}
