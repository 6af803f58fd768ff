/*
 * A plain mutable holder read by AlertDialogBuilder.create; with checkedItem -1, every row starts
 * unchecked in single-choice mode.
 */
package app.media;

import android.content.DialogInterface;

/**
 * What an AlertDialogBuilder puts into its dialog besides the title.
 */
public final class AlertParams {
    public String[] items;
    public DialogInterface.OnClickListener onClickListener;
    public int checkedItem = -1;
    public boolean isSingleChoice;
}
