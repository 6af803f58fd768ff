/*
 * An AndroidViewModel, so it keeps the Application and outlives configuration changes; loading and
 * error hold no value until something posts one.
 */
package app.media;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.norvino.tv.data.ChannelRepository;

/**
 * Holds the channel repository and the loading and error state the screens observe.
 */
public class ChannelViewModel extends AndroidViewModel {
    public final ChannelRepository repository;
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<String> error = new MutableLiveData<>();

    public ChannelViewModel(@NonNull Application application) {
        super(application);
        try {
            repository = new ChannelRepository(application);
        } catch (ReflectiveOperationException e) {
            // The repository constructor throws a checked reflective exception; wrapping it makes
            // creating the view model fail outright.
            throw new IllegalStateException(e);
        }
    }
}
