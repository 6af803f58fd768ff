/*
 * Applies a result delivered to MainActivity according to the mode given at construction. The list
 * modes replace a null result with an empty list and store it on the activity. They refresh the
 * channel adapter only while the matching tab is selected: position 1 for favorites, 2 for
 * history. Any other mode treats the result as an error text.
 */
package app.media;

import android.widget.TextView;
import android.widget.Toast;

import com.norvino.tv.R;
import com.norvino.tv.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

public final class MainActivityCallback implements ResultCallback {
    // 0: favorites list, 1: history list, anything else: error message
    public final int mode;
    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result) {
        int mode = this.mode;
        MainActivity activity = this.activity;
        switch (mode) {
            case 0:
                List list = (List) result;
                if (list == null) {
                    boolean favoritesActive = MainActivity.sActive;
                    list = new ArrayList();
                }
                activity.favoriteChannels = list;
                if (activity.tabLayout.getSelectedTabPosition() == 1) {
                    // The adapter gets a copy, so later changes to its items do not alter
                    // favoriteChannels.
                    activity.channelAdapter.setItems(new ArrayList(activity.favoriteChannels));
                    return;
                }
                return;
            case 1:
                List historyList = (List) result;
                if (historyList == null) {
                    boolean historyActive = MainActivity.sActive;
                    historyList = new ArrayList();
                }
                activity.historyChannels = historyList;
                if (activity.tabLayout.getSelectedTabPosition() == 2) {
                    activity.channelAdapter.setItems(new ArrayList(activity.historyChannels));
                    return;
                }
                return;
            default:
                String message = (String) result;
                // A null message returns without touching any view.
                if (message != null) {
                    // 8 is View.GONE and 0 is View.VISIBLE, so the loading layout and recycler
                    // view are hidden and the error layout is shown.
                    activity.loadingLayout.setVisibility(8);
                    activity.errorLayout.setVisibility(0);
                    activity.findViewById(R.id.recyclerView).setVisibility(8);
                    TextView textView = (TextView) activity.findViewById(R.id.errorText);
                    // If the error text view is absent, the message still appears in the toast.
                    if (textView != null) {
                        textView.setText(message);
                    }
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(activity, "Error: ".concat(message), 0).show();
                    return;
                }
                boolean errorActive = MainActivity.sActive;
                return;
        }
    }
}
