/*
 * Handles the OK button of the video delete dialog. It deletes the file at the row's captured
 * position. Only if File.delete returns true does it remove the matching record, notify the
 * adapter and ask the fragment to reload. The dialog is cancelled in both cases.
 */
package esec.mydrums;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

final class AllVideosConfirmDeleteListener implements View.OnClickListener {
    final AllVideosDeleteClickListener parent;
    final Dialog dialog;

    AllVideosConfirmDeleteListener(AllVideosDeleteClickListener allVideosDeleteClickListener, Dialog
            confirmDialog) {
        parent = allVideosDeleteClickListener;
        dialog = confirmDialog;
    }

    @Override
    public final void onClick(View view) {
        Log.e("position", "" + parent.position);
        Log.e("file is", parent.adapter.files.get(parent.position).toString());
        Log.e("path", parent.adapter.files.get(parent.position).getPath());
        if (parent.adapter.files.get(parent.position).delete()) {
            // The record is removed only after its file is gone, so a failed delete leaves rows
            // and files aligned.
            parent.adapter.videos.remove(parent.position);
            parent.adapter.notifyItemRemoved(parent.position);
            // Rows after the removed one move up by one; this makes them rebind so that their
            // delete listeners capture their new positions.
            parent.adapter.notifyItemRangeChanged(parent.position, parent.adapter.videos.size());
            parent.adapter.refreshListener.refreshVideos();
            Toast.makeText(parent.adapter.context, "Deleted successfully!", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(parent.adapter.context, "Problem while deleting file", Toast.LENGTH_SHORT).show();
        }
        dialog.cancel();
    }
}
