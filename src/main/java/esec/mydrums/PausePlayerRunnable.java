/*
 * Posted task that pauses the activity's background player when one exists, then passes
 * backgroundHandler to scheduleBackground for the next step.
 */
package esec.mydrums;

final class PausePlayerRunnable implements Runnable {
    final SingleVideoActivity activity;

    PausePlayerRunnable(SingleVideoActivity singleVideoActivity) {
        activity = singleVideoActivity;
    }

    @Override
    public final void run() {
        if (activity.backgroundPlayer != null) {
            activity.backgroundPlayer.pause();
        }
        activity.scheduleBackground(activity.backgroundHandler);
    }
}
