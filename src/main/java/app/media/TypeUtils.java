/*
 * Reflection helpers for generic types: getRawType delegates to Guava's TypeToken, and
 * getTypeArgument reads one argument of a parameterized type, unwrapping wildcards.
 */
package app.media;

import com.google.common.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

public final class TypeUtils {
    private TypeUtils() {
    }

    /**
     * The class of type: List for List<String>, String[] for String[], Object for a type variable.
     */
    public static Class getRawType(Type type) {
        return TypeToken.of(type).getRawType();
    }

    /**
     * Type argument index of type; for a wildcard such as "? extends Foo", its upper bound Foo.
     */
    public static Type getTypeArgument(int index, ParameterizedType type) {
        Type[] types = type.getActualTypeArguments();
        // The explicit check gives a readable message, e.g. index 2 on Map<K, V> reports range
        // [0,2).
        if (index < 0 || index >= types.length) {
            throw new IllegalArgumentException("Index " + index + " not in range [0," + types.length + ") for " + type);
        }
        Type paramType = types[index];
        if (paramType instanceof WildcardType) {
            // A wildcard always reports at least one upper bound, Object when none is written, so
            // element 0 exists; for ? super Foo this yields Object.
            return ((WildcardType) paramType).getUpperBounds()[0];
        }
        return paramType;
    }
}
