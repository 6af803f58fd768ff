/*
 * Observes a Boolean loading flag and switches three views: MainActivity's loadingLayout and
 * errorLayout, and the given grid.
 */
package app.media;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.norvino.tv.ui.MainActivity;

/**
 * While loading, shows the loading view in place of the grid and any error; when loading ends,
 * shows the grid again.
 */
public final class LoadingObserver implements Observer<Boolean> {
    public final MainActivity activity;
    public final RecyclerView recyclerView;
    public final int kind;

    public LoadingObserver(MainActivity activity, RecyclerView recyclerView, int kind) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Boolean loading) {
        // TRUE.equals treats null as not loading instead of failing on unboxing.
        if (Boolean.TRUE.equals(loading)) {
            activity.loadingLayout.setVisibility(View.VISIBLE);
            activity.errorLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        } else {
            // errorLayout is left as it is here; whatever last showed or hid it still holds.
            activity.loadingLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
