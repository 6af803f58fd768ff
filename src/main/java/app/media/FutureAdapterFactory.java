/*
 * Selects a response adapter for CompletableFuture return types. Any other raw type yields null
 * quietly. A missing type argument on the future, or on an inner Response, is logged as an error
 * and also yields null. Otherwise a FutureResponseAdapter is built from a mode and the type it
 * will deliver.
 */
package app.media;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.CompletableFuture;

public final class FutureAdapterFactory extends Task {
    @Override
    public final ResponseAdapter createCallAdapter(Type type, Annotation[] annotations) {
        FutureResponseAdapter adapter;
        if (TypeUtils.getRawType(type) != CompletableFuture.class) {
            return null;
        }
        if (!(type instanceof ParameterizedType)) {
            Logger.error("CompletableFuture return type must be parameterized as CompletableFuture<Foo> or CompletableFuture<? extends Foo>");
            return null;
        }
        Type innerType = TypeUtils.getTypeArgument(0, (ParameterizedType) type);
        // CompletableFuture<User> gives mode 0 with User. CompletableFuture<Response<User>>
        // gives mode 1, also with User.
        if (TypeUtils.getRawType(innerType) != Response.class) {
            adapter = new FutureResponseAdapter(0, innerType);
        } else {
            if (!(innerType instanceof ParameterizedType)) {
                Logger.error("Response must be parameterized as Response<Foo> or Response<? extends Foo>");
                return null;
            }
            // Only the body type is passed on, so mode 1 alone records that the Response wrapper
            // was present.
            Type bodyType = TypeUtils.getTypeArgument(0, (ParameterizedType) innerType);
            adapter = new FutureResponseAdapter(1, bodyType);
        }
        return adapter;
    }
}
