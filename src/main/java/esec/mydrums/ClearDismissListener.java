/*
 * Clears the activity's timer through resetTimer and then cancels the dialog it was built with,
 * when the view is clicked.
 */
package esec.mydrums;

import android.app.Dialog;
import android.view.View;

final class ClearDismissListener implements View.OnClickListener {

	private final InstrumentsActivity activity;
	private final Dialog dialog;

	ClearDismissListener(InstrumentsActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onClick(View view) {
		// The reset runs before the cancel, so the timer is cleared even if cancelling the dialog
		// triggers further callbacks.
		activity.resetTimer();
		dialog.cancel();
	}
}
