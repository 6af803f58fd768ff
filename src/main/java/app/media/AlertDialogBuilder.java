/*
 * Wraps AlertDialog.Builder: setTitle goes straight to it, while the list in params is applied
 * only inside create, so params must be filled in before create is called.
 */
package app.media;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Builds an AppCompat alert dialog from a title and the list set in params: a single-choice list
 * when isSingleChoice is set, else a plain item list.
 */
public final class AlertDialogBuilder {
    public final AlertParams params = new AlertParams();
    private final AlertDialog.Builder builder;

    public AlertDialogBuilder(Context context) {
        this.builder = new AlertDialog.Builder(context);
    }

    public AlertDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public AlertDialog create() {
        // When items stays null, create adds no list at all and the dialog shows the title only.
        if (params.items != null) {
            if (params.isSingleChoice) {
                builder.setSingleChoiceItems(params.items, params.checkedItem, params.onClickListener);
            } else {
                builder.setItems(params.items, params.onClickListener);
            }
        }
        return builder.create();
    }
}
