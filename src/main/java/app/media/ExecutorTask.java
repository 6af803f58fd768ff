/*
 * Call-adapter factory: for a method returning Call<T> it reads T as the response type and returns
 * an adapter that wraps each Call in ExecutorCallWrapper with the shared executor. Any other
 * return type gets null.
 */
package app.media;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

/**
 * Adapts methods returning Call: each call is wrapped so that its callbacks run on executor.
 */
public final class ExecutorTask extends Task {
    public final Executor executor;

    public ExecutorTask(Executor executor) {
        this.executor = executor;
    }

    @Override
    public ResponseAdapter createCallAdapter(Type returnType, Annotation[] annotations) {
        // Compares the raw type, so both Call<Foo> and a bare Call get past this step.
        if (TypeUtils.getRawType(returnType) != Call.class) {
            return null;
        }
        // A bare Call has no type argument to take the response type from, so it is rejected.
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("Call return type must be parameterized as Call<Foo> or Call<? extends Foo>");
        }
        // Argument 0: for Call<User> this is User.
        final Type responseType = TypeUtils.getTypeArgument(0, (ParameterizedType) returnType);
        return new ResponseAdapter() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public Object adapt(Call call) {
                // With no executor the call is returned as is, so its callbacks run wherever the
                // call itself delivers them.
                return executor == null ? call : new ExecutorCallWrapper(executor, call);
            }
        };
    }
}
