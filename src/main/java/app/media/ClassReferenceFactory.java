/*
 * Each call to of creates a new ClassReference; nothing is cached.
 */
package app.media;

public final class ClassReferenceFactory {
    private ClassReferenceFactory() {
    }

    public static ClassReference of(Class<?> javaClass) {
        return new ClassReference(javaClass);
    }
}
