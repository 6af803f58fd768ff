/*
 * Built from the stream's current Tracks, it fills labels for the dialog and a parallel overrides
 * list. The dialog index which then picks both the button text and the track override.
 */
package app.media;

import android.content.DialogInterface;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;

import com.norvino.tv.player.PlayerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The quality dialog: entry 0 is "Auto" (the player picks), each other entry pins one supported
 * video track of the stream. The choice goes into the player's track selection and onto the
 * quality button.
 */
public final class QualityClickListener implements DialogInterface.OnClickListener {
    public final PlayerActivity activity;
    public final String[] labels;
    /**
     * Index-aligned with labels: entry 0 is null for Auto, and entry i pins the track labelled
     * labels[i].
     */
    private final List<TrackSelectionOverride> overrides = new ArrayList<>();

    public QualityClickListener(PlayerActivity activity, Tracks tracks) {
        this.activity = activity;
        List<String> names = new ArrayList<>();
        names.add("Auto");
        overrides.add(null);
        for (Tracks.Group group : tracks.getGroups()) {
            if (group.getType() != C.TRACK_TYPE_VIDEO) continue;
            for (int i = 0; i < group.length; i++) {
                // Unsupported tracks get no entry, so every listed quality is one the device
                // reported it can play.
                if (!group.isTrackSupported(i)) continue;
                Format format = group.getTrackFormat(i);
                // Example: video tracks of heights 1080 and 720 give the labels Auto, 1080p, 720p;
                // tracks of equal height get equal labels.
                names.add(format.height + "p");
                overrides.add(new TrackSelectionOverride(group.getMediaTrackGroup(), i));
            }
        }
        labels = names.toArray(new String[0]);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (activity.player != null) {
            // buildUpon starts from the current parameters, so the audio and text choices survive
            // the change.
            TrackSelectionParameters.Builder builder = activity.player.getTrackSelectionParameters().buildUpon();
            if (which == 0) {
                builder.clearOverridesOfType(C.TRACK_TYPE_VIDEO);
            } else {
                // setOverrideForType replaces any earlier video override, so only the newest pick
                // stays pinned.
                builder.setOverrideForType(overrides.get(which));
            }
            activity.player.setTrackSelectionParameters(builder.build());
        }
        // The button text changes even when the player is null.
        activity.qualityButton.setText(labels[which]);
        dialog.dismiss();
    }
}
