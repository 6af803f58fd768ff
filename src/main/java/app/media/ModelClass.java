/*
 * Wraps a Class to give its canonical name.
 */
package app.media;

/**
 * A class reference that knows its qualified name; null for local and anonymous classes.
 */
public class ModelClass {
    public final Class<?> javaClass;

    public ModelClass(Class<?> javaClass) {
        this.javaClass = javaClass;
    }

    public String getQualifiedName() {
        // For an array, this is the component's name followed by [].
        return javaClass.getCanonicalName();
    }
}
