package esec.mydrums;

import android.view.View;

final class CancelListener implements View.OnClickListener {

	private final InstrumentsActivity activity;

	CancelListener(InstrumentsActivity activity) {
		this.activity = activity;

	}

	/**
	 * Resets instruments before the microphone file is dropped, so the pads start clean.
	 */
	public void onClick(View view) {
		activity.resetInstruments();
		activity.resetRecordButton();
		activity.stopMicrophone(false);
		activity.keepTakeDialog.cancel();
	}

}
