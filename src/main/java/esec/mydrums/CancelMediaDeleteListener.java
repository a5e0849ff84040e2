/*
 * Cancel button of the audio delete dialog: it only cancels the dialog, and the file, the items
 * list and the adapter stay as they were.
 */
package esec.mydrums;

import android.app.Dialog;
import android.view.View;

final class CancelMediaDeleteListener implements View.OnClickListener {
    final DeleteMediaClickListener parent;
    final Dialog dialog;

    CancelMediaDeleteListener(DeleteMediaClickListener deleteClickListener, Dialog confirmDialog) {
        parent = deleteClickListener;
        dialog = confirmDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.cancel();
    }
}
