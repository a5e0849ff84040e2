/*
 * Stops animations, song, vibration and pad sounds. It then clears the logs and dialog, and
 * finishes the activity only when built with finish set to true.
 */
package esec.mydrums;

import android.view.View;

final class ResetAndFinishListener implements View.OnClickListener {
	private final boolean finishWhenDone;
	private final InstrumentsActivity activity;
	ResetAndFinishListener(InstrumentsActivity instrumentsActivity, boolean finish)
	{
		activity = instrumentsActivity;
		finishWhenDone = finish;
	}
	public void onClick(View view) {
		activity.stopPadAnimations();
		activity.rewindSong();
		activity.cancelVibration();
		activity.silencePads();
		activity.clearTimeMarks();
		activity.resetRecordButton();
		// setLength(0) empties both logs in place, so the same builders keep being used for the
		// next take.
		activity.drumLog.setLength(0);
		activity.backgroundLog.setLength(0);
		activity.enterNameDialog.cancel();		
		if(finishWhenDone)
			activity.finish();
	
	}
	
}
