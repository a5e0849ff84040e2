/*
 * Save button of the rename dialog. It stores the typed text as the record's path, saves the
 * record and closes the dialog. Empty text, or text equal to the current path, is refused with a
 * toast and the dialog stays open.
 */
package esec.mydrums;

import android.view.View;
import android.widget.Toast;

final class RenameClickListener implements View.OnClickListener {
    final SingleVideoActivity activity;

    RenameClickListener(SingleVideoActivity singleVideoActivity) {
        activity = singleVideoActivity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.nameEditText == null) {
            return;
        }
        if (activity.nameEditText.getText().length() > 0) {
            if (activity.nameEditText.getText().toString().equals(activity.instrument.path)) {
                Toast.makeText(activity, "Old name and new name should not be same", Toast.LENGTH_SHORT).show();
                return;
            }
            // The record is changed in place before it is passed to saveInstrument.
            activity.instrument.path = activity.nameEditText.getText().toString();
            activity.saveInstrument(activity.instrument);
            Toast.makeText(activity, "Name changed successfully!", Toast.LENGTH_SHORT).show();
            activity.editDialog.cancel();
            return;
        }
        Toast.makeText(activity, "Invalid name", Toast.LENGTH_SHORT).show();
    }
}
