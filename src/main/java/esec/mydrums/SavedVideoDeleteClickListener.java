/*
 * Delete-icon listener for one SavedVideosAdapter row. It keeps the adapter and the position from
 * bind time. On click it shows a confirmation dialog with no title, wiring OK to
 * SavedVideoConfirmDeleteListener and Cancel to SavedVideoCancelDeleteListener.
 */
package esec.mydrums;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.music.studio.drum.kit.drumset.R;

final class SavedVideoDeleteClickListener implements View.OnClickListener {
    final SavedVideosAdapter adapter;
    final int position;

    SavedVideoDeleteClickListener(SavedVideosAdapter savedVideosAdapter, int position) {
        adapter = savedVideosAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = new Dialog(adapter.context);
        // FEATURE_NO_TITLE must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.delete_confirmation);
        // A touch outside the dialog does not close it.
        dialog.setCanceledOnTouchOutside(false);
        Button okButton = (Button) dialog.findViewById(R.id.delete_ok);
        Button cancelButton = (Button) dialog.findViewById(R.id.delete_cancel);
        okButton.setOnClickListener(new SavedVideoConfirmDeleteListener
                (this, dialog));
        cancelButton.setOnClickListener(new
                SavedVideoCancelDeleteListener(this, dialog));
        dialog.show();
    }
}
