/*
 * Save action for the recording-name dialog of InstrumentsActivity. It resets the activity's
 * playback and recording state, stops the media recorder, saves the recording under the typed name
 * and closes the dialog, and it also finishes the activity when finishOnSave is set.
 */
package esec.mydrums;

import android.view.View;

final class SaveClickListener implements View.OnClickListener {
    final InstrumentsActivity activity;
    final boolean finishOnSave;

    SaveClickListener(InstrumentsActivity activity, boolean finishOnSave)
    {
        this.activity = activity;
        this.finishOnSave = finishOnSave;
    }

    @Override
    public final void onClick(View view)
    {
        activity.stopPadAnimations();
        activity.rewindSong();
        activity.cancelVibration();
        activity.silencePads();
        activity.clearTimeMarks();
        activity.resetRecordButton();
        // A failing stop() is only printed, so the save still goes ahead.
        if (activity.mediaRecorder != null) {
            try {
                activity.mediaRecorder.stop();
            }
            catch (IllegalStateException e) {
                e.printStackTrace();
            }
            catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        // An empty field saves as "No Name". The field is cleared only when a typed name was used.
        if (activity.recordNameField.getText().toString().length() > 0) {
            activity.saveRecording(activity.recordNameField.getText().toString());
            activity.recordNameField.setText("");
        }
        else {
            activity.saveRecording("No Name");
        }
        activity.enterNameDialog.cancel();
        if (finishOnSave) {
            activity.finish();
        }
    }
}
