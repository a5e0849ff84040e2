/*
 * Delete-icon listener for one row of AllMediasAdapter. It keeps the adapter and the position from
 * bind time, and on click shows a confirmation dialog with no title. The OK and Cancel buttons get
 * ConfirmMediaDeleteListener and CancelMediaDeleteListener, which read this object's adapter and
 * position.
 */
package esec.mydrums;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.music.studio.drum.kit.drumset.R;

final class DeleteMediaClickListener implements View.OnClickListener {
    final AllMediasAdapter adapter;
    final int position;

    DeleteMediaClickListener(AllMediasAdapter allMediasAdapter, int position) {
        adapter = allMediasAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Log.e("AudioAdapter", "clickd on delete" + position);
        Dialog dialog = new Dialog(adapter.context);
        // FEATURE_NO_TITLE must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.delete_confirmation);
        // A touch outside the dialog does not close it.
        dialog.setCanceledOnTouchOutside(false);
        Button okButton = (Button) dialog.findViewById(R.id.delete_ok);
        Button cancelButton = (Button) dialog.findViewById(R.id.delete_cancel);
        okButton.setOnClickListener(new ConfirmMediaDeleteListener(this,
                dialog));
        cancelButton.setOnClickListener(new
                CancelMediaDeleteListener(this, dialog));
        dialog.show();
    }
}
