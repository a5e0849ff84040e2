/*
 * Tests the replay screen for one saved record. It covers the timing of beat sounds and the
 * background song, the fallback when the song cannot be loaded, the ad request on every third
 * play, the favourite toggle, the rename dialog, share and back. open writes a single record
 * titled "take" and reaches the screen through the recordings list, the same path a user takes.
 * stored reads that file back to see what the screen saved. Timing tests advance the main looper a
 * millisecond at a time and count SoundPool playbacks per raw sound.
 */
package esec.mydrums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.music.studio.drum.kit.drumset.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

@RunWith(RobolectricTestRunner.class)
public class SingleVideoActivityTest {

    private MenuScreen menu;

    @Before
    public void setUp() {
        menu = TestSupport.startMenu();
    }

    /** Saves one record and opens it from the recordings list. */
    private SingleVideoActivity open(String beats, String background, String genre) throws Exception {
        // Every test's record is titled "take" and named "Groove", with date 1000, and starts as
        // no favourite.
        TestSupport.writeRecord("take", "Groove", 1000, false, beats, background, genre);
        return TestSupport.openRow(TestSupport.openRecordings(menu), 0);
    }

    /**
     * Reads the record back by Java deserialization, so the assertions check what is on disk, not
     * what is in memory.
     */
    private static VideoRecord stored() throws Exception {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(TestSupport.videoDirectory(), "take")))) {
            return (VideoRecord) in.readObject();
        }
    }

    /**
     * The number of times the screen's SoundPool has played the given raw resource so far.
     */
    private static int played(SingleVideoActivity replay, int sound) {
        return shadowOf(replay.soundPool).getResourcePlaybacks(sound).size();
    }

    private static void play(SingleVideoActivity replay) {
        replay.findViewById(R.id.start_playing_record).performClick();
    }

    /**
     * A depth-first search for a TextView with exactly this text. A hidden match returns false
     * from its own call, so the search goes on to later siblings.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void playSoundsTheBeatsAndTheSongAsRecordedThenOffersAReplay() throws Exception {
        // The assertions trace the timeline: the song plays by 75 ms, the snare sounds between 75
        // and 125 ms, the song stops by 175 ms and plays again by 275 ms, the tom sounds by 325
        // ms, and by 375 ms everything has stopped.
        SingleVideoActivity replay = open("100,4;200,8;", "50,150;100,200;", "two");
        View playButton = replay.findViewById(R.id.start_playing_record);
        play(replay);
        // The play button is hidden for the whole replay.
        assertEquals(View.GONE, playButton.getVisibility());
        TestSupport.idle(75);
        assertTrue(replay.backgroundPlayer.isPlaying());
        assertEquals(0, played(replay, R.raw.snare));
        TestSupport.idle(50);
        assertEquals(1, played(replay, R.raw.snare));
        TestSupport.idle(50);
        assertFalse(replay.backgroundPlayer.isPlaying());
        TestSupport.idle(100);
        assertTrue(replay.backgroundPlayer.isPlaying());
        TestSupport.idle(50);
        assertEquals(1, played(replay, R.raw.tom1));
        assertEquals(View.GONE, playButton.getVisibility());
        TestSupport.idle(50);
        assertFalse(replay.backgroundPlayer.isPlaying());
        // Once the last event is done the button returns, now with the replay icon and text.
        assertEquals(View.VISIBLE, playButton.getVisibility());
        assertEquals(R.drawable.ic_replay_white_48dp, shadowOf(((ImageView) playButton).getDrawable()).getCreatedFromResId());
        assertEquals("Replay", ((TextView) replay.findViewById(R.id.play_text)).getText().toString());

        // A second play must replay every event, so each count rises from 1 to 2.
        play(replay);
        TestSupport.idle(400);
        assertEquals(2, played(replay, R.raw.snare));
        assertEquals(2, played(replay, R.raw.tom1));
        assertEquals(View.VISIBLE, playButton.getVisibility());
    }

    @Test
    public void aRecordWithoutBackgroundPlaysItsBeatsAlone() throws Exception {
        SingleVideoActivity replay = open("100,1;", "", "two");
        // An empty background string leaves no media player at all.
        assertNull(replay.backgroundPlayer);
        play(replay);
        TestSupport.idle(100);
        assertEquals(1, played(replay, R.raw.tambourine));
        assertEquals(View.VISIBLE, replay.findViewById(R.id.start_playing_record).getVisibility());
    }

    @Test
    public void aSongUriThatCannotBePreparedFallsBackToTrackThree() throws Exception {
        // ShadowMediaPlayer throws an IOException when asked to open this URI.
        String missing = "content://media/external/audio/media/404";
        // as on a device: the song can't be opened, and the player made for it (the first one)
        // then can't be prepared
        ShadowMediaPlayer.addException(DataSource.toDataSource(missing), new IOException("no such song"));
        // The counter sits in an array so the lambda can change it. Only the first player made
        // emulates invalid states, so preparing it fails while the fallback player does not.
        int[] made = {0};
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            if (made[0]++ == 0) {
                shadow.setInvalidStateBehavior(InvalidStateBehavior.EMULATE);
            }
        });
        SingleVideoActivity replay = open("", "0,100;", missing);
        // The failure must show a toast and switch the player to the bundled track three.
        assertEquals("We didn't found the background song!", ShadowToast.getTextOfLatestToast());
        assertEquals(R.raw.three, shadowOf(replay.backgroundPlayer).getSourceResId());
        play(replay);
        TestSupport.idle(50);
        assertTrue(replay.backgroundPlayer.isPlaying());
    }

    @Test
    public void everyThirdPlayAsksForAnInterstitial() throws Exception {
        SingleVideoActivity replay = open("", "", "two");
        play(replay);
        play(replay);
        // No ad log after two plays. The third adds one entry under the AppBrain tag that names
        // this activity.
        assertTrue(ShadowLog.getLogsForTag("AppBrain").isEmpty());
        play(replay);
        assertEquals(1, ShadowLog.getLogsForTag("AppBrain").size());
        assertTrue(ShadowLog.getLogsForTag("AppBrain").get(0).msg.contains("SingleVideoActivity"));
    }

    @Test
    public void favouriteTogglesTheIconAndTheFileAndTheFavouritesTabAgrees() throws Exception {
        SingleVideoActivity replay = open("", "", "two");
        ImageView favourite = (ImageView) replay.findViewById(R.id.add_to_favourite);
        // The icon starts as the border version because the record is no favourite.
        assertEquals(R.drawable.ic_favorite_border_white_48dp, shadowOf(favourite.getDrawable()).getCreatedFromResId());
        favourite.performClick();
        assertEquals(R.drawable.ic_favorite_white_48dp, shadowOf(favourite.getDrawable()).getCreatedFromResId());
        // The message must be on screen, and the flag must be written to the file.
        assertTrue(shows(replay.getWindow().getDecorView(), "Added to favourite"));
        assertTrue(stored().favourite);

        // A recordings screen opened now reads storage and must list the record under Favourites.
        MainInstrumentActivity recordings = TestSupport.openRecordings(menu);
        ((ViewGroup) recordings.findViewById(R.id.tabs)).getChildAt(1).performClick();
        assertEquals(1, TestSupport.rows(recordings, 1).getChildCount());

        favourite.performClick();
        assertEquals(R.drawable.ic_favorite_border_white_48dp, shadowOf(favourite.getDrawable()).getCreatedFromResId());
        assertTrue(shows(replay.getWindow().getDecorView(), "Removed from favourite"));
        assertFalse(stored().favourite);
    }

    @Test
    public void renameRefusesEmptyAndSameNamesAndSavesANewOne() throws Exception {
        SingleVideoActivity replay = open("", "", "two");
        replay.findViewById(R.id.edit_name).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = (EditText) dialog.findViewById(R.id.enter_new_name);
        // The dialog starts with the current name. Pressing OK unchanged must be refused with a
        // toast.
        assertEquals("Groove", name.getText().toString());
        dialog.findViewById(R.id.edit_ok).performClick();
        assertEquals("Old name and new name should not be same", ShadowToast.getTextOfLatestToast());
        name.setText("");
        dialog.findViewById(R.id.edit_ok).performClick();
        // An empty name is refused too, and the dialog stays open.
        assertEquals("Invalid name", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        name.setText("Funk");
        dialog.findViewById(R.id.edit_ok).performClick();
        assertFalse(dialog.isShowing());
        // A new name closes the dialog and is saved to the record's path field.
        assertEquals("Funk", stored().path);
    }

    @Test
    public void shareSendsTheAppsLinkAndBackLeaves() throws Exception {
        SingleVideoActivity replay = open("", "", "two");
        replay.findViewById(R.id.share_it).performClick();
        Intent chooser = shadowOf(replay).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text ends with an id query naming this app's package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + replay.getPackageName()));
        replay.findViewById(R.id.back_press).performClick();
        assertTrue(replay.isFinishing());
    }
}
