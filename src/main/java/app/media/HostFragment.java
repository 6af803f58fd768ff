/*
 * Lets callers start a postponed enter transition and notify whoever listens for its start.
 */
package app.media;

/**
 * A screen part whose enter transition can be postponed and started later.
 */
public interface HostFragment {
    void startPostponedEnterTransition();

    /**
     * Tells the start-transition listener; calledDirectly is false when posted from another thread.
     */
    void callStartTransitionListener(boolean calledDirectly);
}
