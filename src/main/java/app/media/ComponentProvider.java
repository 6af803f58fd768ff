/*
 * Subclasses supply both lists; only createComponents depends on the executor that callbacks run
 * on.
 */
package app.media;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * Supplies the built-in call adapter factories (bound to the callback executor) and converter
 * factories of a service.
 */
public abstract class ComponentProvider {
    public abstract List createComponents(Executor executor);

    public abstract List getDependencies();
}
