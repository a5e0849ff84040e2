/*
 * Closes the dialog passed in when the view is clicked; the activity reference is stored but not
 * used by onClick.
 */
package esec.mydrums;

import android.app.Dialog;
import android.view.View;

final class DismissListener implements View.OnClickListener {

	private final InstrumentsActivity activity;
	private final Dialog dialog;

	DismissListener(InstrumentsActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public final void onClick(View v) {
		dialog.cancel();
	}
}
