package esec.mydrums;

import android.view.View;

final class ConfirmListener implements View.OnClickListener {

	private final InstrumentsActivity activity;

	ConfirmListener(InstrumentsActivity activity) {
		this.activity = activity;
	}

	/**
	 * Shows the name dialog, starts the indicator, then saves with true before closing the song
	 * dialog.
	 */
	public void onClick(View arg0) {
		activity.showEnterNameDialog();
		activity.startRecordingIndicator();
		activity.saveFiles(true);
		activity.songSelectionDialog.cancel();
	}
}
