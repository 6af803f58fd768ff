package app.media;

/**
 * Where a checked setting came from.
 */
public interface ConfigSource {
}
