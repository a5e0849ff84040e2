/*
 * Resets the activity's timer and then cancels the given dialog on click, in the same order as
 * ClearDismissListener.
 */
package esec.mydrums;

import android.app.Dialog;
import android.view.View;

final class DismissResetListener implements View.OnClickListener {

	private final InstrumentsActivity activity;
	private final Dialog dialog;

	DismissResetListener(InstrumentsActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onClick(View view) {
		activity.resetTimer();
		dialog.cancel();
	}
}
