/*
 * OK button of the audio delete dialog. It deletes the file at the captured position. Only when
 * File.delete reports success does it remove the item, notify the adapter and call refreshMedias.
 * A failed delete leaves the list untouched and shows an error toast. The dialog is cancelled in
 * both cases.
 */
package esec.mydrums;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

final class ConfirmMediaDeleteListener implements View.OnClickListener {
    final DeleteMediaClickListener parent;
    final Dialog dialog;

    ConfirmMediaDeleteListener(DeleteMediaClickListener deleteClickListener, Dialog confirmDialog) {
        parent = deleteClickListener;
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
            // Makes the shifted rows rebind, so that their share and delete listeners capture
            // their new positions.
            parent.adapter.notifyItemRangeChanged(parent.position, parent.adapter.items.size());
            parent.adapter.refreshListener.refreshMedias();
            Toast.makeText(parent.adapter.context, "Deleted successfully!", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(parent.adapter.context, "Problem while deleting file", Toast.LENGTH_SHORT).show();
        }
        dialog.cancel();
    }
}
