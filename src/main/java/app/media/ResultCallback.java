/*
 * Implementers write only onResult; the default onChanged forwards each LiveData value to it
 * unchanged.
 */
package app.media;

import androidx.lifecycle.Observer;

/**
 * A LiveData observer whose value arrives untyped in onResult.
 */
public interface ResultCallback extends Observer<Object> {
    void onResult(Object result);

    @Override
    default void onChanged(Object value) {
        onResult(value);
    }
}
