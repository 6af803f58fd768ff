package app.media;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the app's screens: an AppCompat activity, so each screen is a lifecycle and
 * view-model owner and can host the support action bar.
 */
public class BaseActivity extends AppCompatActivity {
}
