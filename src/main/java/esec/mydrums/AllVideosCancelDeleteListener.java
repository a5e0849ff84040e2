/*
 * Cancel button of the video delete dialog: it only cancels the dialog, and leaves the file, the
 * records and the adapter unchanged.
 */
package esec.mydrums;

import android.app.Dialog;
import android.view.View;

final class AllVideosCancelDeleteListener implements View.OnClickListener {
    final AllVideosDeleteClickListener parent;
    final Dialog dialog;

    AllVideosCancelDeleteListener(AllVideosDeleteClickListener allVideosDeleteClickListener, Dialog
            confirmDialog) {
        parent = allVideosDeleteClickListener;
        dialog = confirmDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.cancel();
    }
}
