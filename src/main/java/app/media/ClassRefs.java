/*
 * forClass creates a fresh plain ModelClass on every call, with no caching.
 */
package app.media;

public final class ClassRefs {
    private ClassRefs() {
    }

    public static ModelClass forClass(Class<?> javaClass) {
        return new ModelClass(javaClass);
    }
}
