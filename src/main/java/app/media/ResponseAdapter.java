/*
 * A service method's Call goes through adapt, which returns what that method declares.
 */
package app.media;

import java.lang.reflect.Type;

/**
 * Adapts a Call to the return type of a service method; responseType is the body type.
 */
public interface ResponseAdapter {
    Type responseType();

    Object adapt(Call call);
}
