/*
 * When run, acts on the HostFragment given at construction: mode 0 starts its postponed enter
 * transition, and any other mode calls its start-transition listener with false.
 */
package app.media;

public final class DelayedTransitionRunner implements Runnable {
    public final int mode;
    public final HostFragment fragment;

    public DelayedTransitionRunner(HostFragment delegate, int mode) {
        this.mode = mode;
        this.fragment = delegate;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        HostFragment target = this.fragment;
        switch (mode) {
            case 0:
                target.startPostponedEnterTransition();
                return;
            default:
                target.callStartTransitionListener(false);
                return;
        }
    }
}
