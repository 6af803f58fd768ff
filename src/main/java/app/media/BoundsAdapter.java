package app.media;

/**
 * Tells where a node lies; see NodeInfoWrapper.
 */
public interface BoundsAdapter {
}
