package esec.mydrums;

import android.view.View;

final class CancelListener implements View.OnClickListener {

	private final InstrumentsActivity activity;

	CancelListener(InstrumentsActivity activity) {
		this.activity = activity;

	}

	/**
	 * Resets instruments before the save with false so the pads start clean.
	 */
	public void onClick(View arg0) {
		activity.resetInstruments();
		activity.startRecordingIndicator();
		activity.saveFiles(false);
		activity.songSelectionDialog.cancel();
	}

}
