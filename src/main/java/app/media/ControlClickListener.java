/*
 * One listener class serves every player button, and kind, set at construction, picks the branch.
 * Most branches call straight into PlayerActivity, while quality builds its own dialog and
 * picture-in-picture builds its own parameters. Kinds outside 0 to 9 do nothing.
 */
package app.media;

import android.app.PictureInPictureParams;
import android.os.Build;
import android.util.Rational;
import android.view.View;

import com.norvino.tv.player.PlayerActivity;

/**
 * Click handling of the player's buttons; kind picks the button: 0 back, 1 lock, 2 unlock,
 * 3 previous channel, 4 next channel, 5 quality, 6 aspect ratio, 7 sleep timer,
 * 8 picture-in-picture, 9 settings.
 */
public final class ControlClickListener implements View.OnClickListener {
    public final PlayerActivity activity;
    public final int kind;

    public ControlClickListener(PlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        PlayerActivity activity = this.activity;
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 1:
            // Lock and unlock share one toggle, so both buttons flip the same state.
            case 2:
                activity.toggleLock();
                return;
            case 3:
                activity.previousChannel();
                return;
            case 4:
                activity.nextChannel();
                return;
            case 5:
                // One entry per video quality the current stream offers, after "Auto".
                QualityClickListener listener = new QualityClickListener(activity, activity.player.getCurrentTracks());
                AlertDialogBuilder builder = new AlertDialogBuilder(activity).setTitle("Quality");
                AlertParams params = builder.params;
                // QualityClickListener both supplies the labels and handles the chosen row, so a
                // tapped index refers to its own label list.
                params.items = listener.labels;
                params.onClickListener = listener;
                // isSingleChoice is left false, so create builds a plain list, which closes on a
                // tap.
                builder.create().show();
                return;
            case 6:
                activity.toggleAspectRatio();
                return;
            case 7:
                activity.showSleepTimerDialog();
                return;
            case 8:
                // PictureInPictureParams exists only from Android 8.0 (API 26); on older systems
                // this button does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // E.g. videoWidthRatio 16 and videoHeightRatio 9 give a 16:9 window, and
                    // buildPipActions supplies its buttons.
                    PictureInPictureParams pipParams = PipCompat.newParamsBuilder()
                            .setAspectRatio(new Rational(activity.videoWidthRatio, activity.videoHeightRatio))
                            .setActions(activity.buildPipActions()).build();
                    activity.enterPictureInPictureMode(pipParams);
                }
                return;
            case 9:
                activity.showSettingsDialog();
                return;
            default:
                return;
        }
    }
}
