/*
 * A ModelClass for javaClass that adds no state or behaviour of its own.
 */
package app.media;

public class ClassReference extends ModelClass {
    public ClassReference(Class<?> javaClass) {
        super(javaClass);
    }
}
