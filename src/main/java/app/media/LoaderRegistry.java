/*
 * Looks up a loader by the pair of model class and data class.
 */
package app.media;

/**
 * Finds the loader registered for a model class and a data class.
 */
public interface LoaderRegistry {
    DataLoader getModelLoader(Class modelClass, Class dataClass);
}
