/*
 * Wraps one ViewModelProvider built from store, factory and extras, and looks view models up
 * through it by key and class.
 */
package app.media;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Looks up view models by key in a store, creating them with the factory on first use.
 */
public final class Registry {
    public final ViewModelProvider provider;

    public Registry(ViewModelStore store, ViewModelProvider.Factory factory, CreationExtras extras) {
        this.provider = new ViewModelProvider(store, factory, extras);
    }

    public Object get(ModelClass modelClass, String key) {
        // asSubclass throws ClassCastException when javaClass is not a ViewModel type. An instance
        // of that class already stored under key is returned instead of a new one.
        return provider.get(key, modelClass.javaClass.asSubclass(ViewModel.class));
    }

    @SuppressWarnings("unchecked")
    public <T> T getOrCreate(ClassReference classReference, String key) {
        // Because the cast is unchecked, a wrong T fails only where the caller uses the result.
        return (T) get(classReference, key);
    }
}
