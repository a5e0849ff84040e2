package esec.mydrums;

import android.view.View;

final class ConfirmListener implements View.OnClickListener {

	private final InstrumentsActivity activity;

	ConfirmListener(InstrumentsActivity activity) {
		this.activity = activity;
	}

	/**
	 * Shows the name dialog, resets the record control, then keeps the microphone file before
	 * closing the keep-take dialog.
	 */
	public void onClick(View view) {
		activity.showEnterNameDialog();
		activity.resetRecordButton();
		activity.stopMicrophone(true);
		activity.keepTakeDialog.cancel();
	}
}
