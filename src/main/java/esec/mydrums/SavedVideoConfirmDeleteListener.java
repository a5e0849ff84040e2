/*
 * OK button of the saved-video delete dialog. It deletes the file at the captured position. Only
 * if File.delete returns true does it remove the record, notify the adapter and call
 * refreshSavedVideos. On failure it shows an error toast instead. The dialog is cancelled either
 * way.
 */
package esec.mydrums;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

final class SavedVideoConfirmDeleteListener implements View.OnClickListener {
    final SavedVideoDeleteClickListener parent;
    final Dialog dialog;

    SavedVideoConfirmDeleteListener(SavedVideoDeleteClickListener savedVideoDeleteClickListener, Dialog
            confirmDialog) {
        parent = savedVideoDeleteClickListener;
        dialog = confirmDialog;
    }

    @Override
    public final void onClick(View view) {
        Log.e("position", "" + parent.position);
        Log.e("file is", parent.adapter.files.get(parent.position).toString());
        Log.e("path", parent.adapter.files.get(parent.position).getPath());
        if (parent.adapter.files.get(parent.position).delete()) {
            parent.adapter.items.remove(parent.position);
            parent.adapter.notifyItemRemoved(parent.position);
            // Rows after the removed one shift up; this makes them rebind so their delete
            // listeners capture their new positions.
            parent.adapter.notifyItemRangeChanged(parent.position, parent.adapter.items.size());
            parent.adapter.refreshListener.refreshSavedVideos();
            Toast.makeText(parent.adapter.context, "Deleted successfully!", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(parent.adapter.context, "Problem while deleting file", Toast.LENGTH_SHORT).show();
        }
        dialog.cancel();
    }
}
