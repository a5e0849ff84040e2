/*
 * Cancel button of the saved-video delete dialog: it only cancels the dialog, and leaves the file,
 * the items list and the adapter unchanged.
 */
package esec.mydrums;

import android.app.Dialog;
import android.view.View;

final class SavedVideoCancelDeleteListener implements View.OnClickListener {
    final SavedVideoDeleteClickListener parent;
    final Dialog dialog;

    SavedVideoCancelDeleteListener(SavedVideoDeleteClickListener savedVideoDeleteClickListener,
                                   Dialog confirmDialog) {
        parent = savedVideoDeleteClickListener;
        dialog = confirmDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.cancel();
    }
}
