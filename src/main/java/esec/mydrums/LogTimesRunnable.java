/*
 * Posted task that logs the current pair of background times, plays background audio for their
 * difference, then moves backgroundIndex on.
 */
package esec.mydrums;

import android.util.Log;

final class LogTimesRunnable implements Runnable {
    final SingleVideoActivity activity;

    LogTimesRunnable(SingleVideoActivity singleVideoActivity) {
        activity = singleVideoActivity;
    }

    @Override
    public final void run() {
        Log.e("DRUM", "start and stop times are" + activity.backgroundTimes.get(activity.backgroundIndex)
                + "\t" + activity.backgroundDurations.get(activity.backgroundIndex));
        // For example, a start of 2000 and a stop of 5000 pass 3000.
        activity.playBackground(activity.backgroundDurations.get(activity.backgroundIndex) - activity.backgroundTimes.get(activity.backgroundIndex));
        // The next run reads the next pair.
        activity.backgroundIndex++;
    }
}
