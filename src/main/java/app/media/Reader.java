/*
 * Subclasses hold one suspended call's locals; following the completion links walks from the
 * innermost call out to the first caller.
 */
package app.media;

/**
 * State of a suspended call: invokeSuspend resumes it with the value it waited for; completion is
 * the caller's state, resumed when this call returns.
 */
public abstract class Reader {
    public final Reader completion;

    protected Reader(Reader completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);
}
