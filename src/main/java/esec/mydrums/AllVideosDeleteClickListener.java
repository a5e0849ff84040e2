/*
 * Delete-icon listener for one row of AllVideosAdapter. It keeps the adapter and the position from
 * bind time. On click it shows a confirmation dialog with no title, and gives its OK and Cancel
 * buttons listeners that read this object's adapter and position.
 */
package esec.mydrums;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.music.studio.drum.kit.drumset.R;

final class AllVideosDeleteClickListener implements View.OnClickListener {
    final AllVideosAdapter adapter;
    final int position;

    AllVideosDeleteClickListener(AllVideosAdapter allVideosAdapter, int position) {
        adapter = allVideosAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = new Dialog(adapter.context);
        // FEATURE_NO_TITLE must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.delete_confirmation);
        // A stray touch outside the dialog does not close it.
        dialog.setCanceledOnTouchOutside(false);
        Button okButton = (Button) dialog.findViewById(R.id.delete_ok);
        Button cancelButton = (Button) dialog.findViewById(R.id.delete_cancel);
        okButton.setOnClickListener(new AllVideosConfirmDeleteListener
                (this, dialog));
        cancelButton.setOnClickListener(new
                AllVideosCancelDeleteListener(this, dialog));
        dialog.show();
    }
}
