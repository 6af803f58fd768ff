/*
 * Carries Repository.load's progress across suspension. Each resumption records the delivered
 * value in result, marks state, and calls load again with itself, passing null and 0 for load's
 * other arguments.
 */
package app.media;

public final class SuspendContinuation extends Reader {
    public CallState callState;
    public String key;
    public String[] keys;
    public int index;
    public int count;
    public Object result;
    public int state;
    public final Repository owner;

    public SuspendContinuation(Repository owner, Reader completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the continuation as resumed before re-entering the suspend function.
        this.state |= Integer.MIN_VALUE;
        return Repository.load(this.owner, null, 0, this);
    }
}
