package app.media;

/**
 * What a suspended load had reached when it suspended.
 */
public interface CallState {
}
