/*
 * Subclasses decide, from a method's generic return type and its annotations, which
 * ResponseAdapter to supply.
 */
package app.media;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Makes call adapters for the return types it knows, and returns null for any other.
 */
public abstract class Task {
    public abstract ResponseAdapter createCallAdapter(Type returnType, Annotation[] annotations);
}
