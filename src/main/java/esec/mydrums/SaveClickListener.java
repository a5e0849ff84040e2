package esec.mydrums;

import android.view.View;

/**
 * Saves the current recording, optionally finishing the activity afterwards.
 */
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
        InstrumentsActivity.access$1400(activity);
        InstrumentsActivity.access$1500(activity);
        InstrumentsActivity.access$1600(activity);
        InstrumentsActivity.access$1700(activity);
        InstrumentsActivity.access$1800(activity);
        InstrumentsActivity.access$1900(activity);
        // stop throws if the recorder never captured anything. The error is swallowed so that
        // saving still goes ahead.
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
        // An empty name is saved as "No Name". A typed name is cleared from the field after use.
        if (activity.recordNameField.getText().toString().length() > 0) {
            InstrumentsActivity.access$600(activity, activity.recordNameField.getText().toString());
            activity.recordNameField.setText("");
        }
        else {
            InstrumentsActivity.access$600(activity, "No Name");
        }
        activity.enterNameDialog.cancel();
        if (finishOnSave) {
            activity.finish();
        }
    }
}
