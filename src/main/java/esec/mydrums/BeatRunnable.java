/*
 * Plays one step of a recorded beat on a SingleVideoActivity and then chains the next step. It
 * reads the sound code at the activity's beatIndex and plays the matching preloaded SoundPool
 * sound, zooming a matching drum view when animation is on. It then advances beatIndex and hands
 * back to scheduleBeat, which either posts a new BeatRunnable after the next delay or ends the
 * beat track.
 */
package esec.mydrums;

import android.os.Handler;

final class BeatRunnable implements Runnable {
    final Handler handler;
    final SingleVideoActivity activity;

    BeatRunnable(SingleVideoActivity activity, Handler handler)
    {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public final void run()
    {
        // Codes 1 to 8 map to tambourine, crash2, ride, snare, tom2, crash1, floor and tom1. Any
        // other code plays nothing, but the index still advances.
        int soundIndex = activity.beatSounds.get(activity.beatIndex);
        // soundPool is null once the activity's onDestroy has released it, so a beat that still
        // fires skips the sound.
        if (activity.soundPool != null) {
            switch (soundIndex) {
                case 1:
                    if (activity.animationEnabled) {
                        activity.tabla1Left.startAnimation(activity.zoomAnimation);
                    }
                    // Plays at full volume on both channels, with priority 1, no loop (0) and
                    // normal rate (1).
                    activity.soundPool.play(activity.tambourineSoundId, 1, 1, 1, 0, 1);
                    break;
                case 2:
                    if (activity.animationEnabled) {
                        activity.tabla2Left.startAnimation(activity.zoomAnimation);
                    }
                    activity.soundPool.play(activity.crash2SoundId, 1, 1, 1, 0, 1);
                    break;
                case 3:
                    if (activity.animationEnabled) {
                        activity.tabla3Left.startAnimation(activity.zoomAnimation);
                    }
                    activity.soundPool.play(activity.rideSoundId, 1, 1, 1, 0, 1);
                    break;
                case 4:
                    if (activity.animationEnabled) {
                        activity.tabla1Right.startAnimation(activity.zoomAnimation);
                    }
                    activity.soundPool.play(activity.snareSoundId, 1, 1, 1, 0, 1);
                    break;
                case 5:
                    if (activity.animationEnabled) {
                        activity.tabla2Right.startAnimation(activity.zoomAnimation);
                    }
                    activity.soundPool.play(activity.tom2SoundId, 1, 1, 1, 0, 1);
                    break;
                case 6:
                    if (activity.animationEnabled) {
                        activity.tabla3Right.startAnimation(activity.zoomAnimation);
                    }
                    activity.soundPool.play(activity.crash1SoundId, 1, 1, 1, 0, 1);
                    break;
                case 7:
                    if (activity.animationEnabled) {
                        activity.bottomMiddle.startAnimation(activity.zoomAnimation);
                    }
                    activity.soundPool.play(activity.floorSoundId, 1, 1, 1, 0, 1);
                    break;
                case 8:
                    if (activity.animationEnabled) {
                        activity.topLeft.startAnimation(activity.zoomAnimation);
                    }
                    activity.soundPool.play(activity.tom1SoundId, 1, 1, 1, 0, 1);
                    break;
                default:
                    break;
            }
        }
        activity.streamId = activity.beatSounds.get(activity.beatIndex);
        activity.beatIndex++;
        // Delays are relative to the previous step. For beatTimes [500, 300] and beatSounds [4,
        // 7], the snare plays 500 ms after scheduling starts and the floor sound 300 ms after
        // that. Then beatIndex 2 equals the list size and the beat track ends.
        activity.scheduleBeat(handler);
    }
}
