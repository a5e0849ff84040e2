/*
 * Cancels the activity's editDialog; the record's name is left unchanged and nothing is saved.
 */
package esec.mydrums;

import android.view.View;

final class CancelRenameClickListener implements View.OnClickListener {
    final SingleVideoActivity activity;

    CancelRenameClickListener(SingleVideoActivity singleVideoActivity) {
        activity = singleVideoActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.editDialog.cancel();
    }
}
