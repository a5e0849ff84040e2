/*
 * Drives the drum screen under Robolectric, starting from the menu: setUp picks the first bundled
 * song, then each test taps views and dialog buttons while advancing the clock. The tests check
 * the logs, the timer text, the files under the record folders and the replay in
 * SingleVideoActivity. The expected gaps are the sums of the idle calls between the actions.
 */
package esec.mydrums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.music.studio.drum.kit.drumset.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;

@RunWith(RobolectricTestRunner.class)
public class InstrumentsActivityTest {

    private MenuScreen menu;
    private InstrumentsActivity drums;

    @Before
    public void setUp() {
        menu = TestSupport.startMenu();
        menu.findViewById(R.id.play).performClick();
        // The song dialog's list was built in code, so it is the first child of the dialog's
        // content view.
        ListView songs = (ListView) ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        // Item 0 is the song key "one", which later shows up as the saved record's genre.
        shadowOf(songs).performItemClick(0);
        drums = TestSupport.follow(menu, InstrumentsActivity.class);
    }

    private SoundPool sounds() {
        // Private fields are read by reflection.
        return ReflectionHelpers.getField(drums, "soundPool");
    }

    private MediaPlayer song() {
        return ReflectionHelpers.getField(drums, "songPlayer");
    }

    private void tap(int pad, long millisLater) {
        // The clock moves first, so a tap that directly follows the previous one is logged with a
        // gap of millisLater.
        TestSupport.idle(millisLater);
        drums.findViewById(pad).performClick();
    }

    private static void click(int id) {
        // Always acts on the newest dialog, so the order in which dialogs open matters.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    private static VideoRecord onlyRecord() throws Exception {
        File[] files = TestSupport.videoDirectory().listFiles();
        // Exactly one record must exist, and its file name must equal its title.
        assertEquals(1, files.length);
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(files[0]))) {
            VideoRecord record = (VideoRecord) in.readObject();
            assertEquals(files[0].getName(), record.title);
            return record;
        }
    }

    @Test
    public void aPadTapPlaysItsSoundAndZoomsAndVibratesAsSet() {
        SettingsStore settings = AppSingleton.getInstance().getSettingsStore(drums);
        settings.setVibrate(true);
        tap(R.id.tabla1_right, 0);
        // tabla1_right is code 4, the snare; nothing is logged because no take is running.
        assertTrue(shadowOf(sounds()).wasResourcePlayed(R.raw.snare));
        assertFalse(shadowOf(sounds()).wasResourcePlayed(R.raw.tom1));
        assertEquals("", drums.drumLog.toString());
        assertNotNull(drums.findViewById(R.id.tabla1_right).getAnimation());
        android.os.Vibrator vibrator = (android.os.Vibrator) drums.getSystemService(android.content.Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());

        settings.setAnimation(false);
        settings.setVibrate(false);
        // The second passes after the 40 ms vibration, so it has ended before the next tap.
        TestSupport.idle(1000);
        tap(R.id.top_left, 0);
        assertTrue(shadowOf(sounds()).wasResourcePlayed(R.raw.tom1));
        assertEquals(null, drums.findViewById(R.id.top_left).getAnimation());
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void aSavedTakeReplaysOnTheSamePadsWithTheSameGaps() throws Exception {
        // Song "one" plays from setUp, so its stretch starts with the take.
        assertTrue(song().isPlaying());
        drums.findViewById(R.id.record).performClick();
        tap(R.id.tabla1_right, 300);
        tap(R.id.top_left, 200);
        TestSupport.idle(100);
        // Taps at 300 and 500 and the stop at 600 give "300,4;200,8;" and, for the song playing
        // throughout, "0,600;".
        drums.findViewById(R.id.record).performClick();
        click(R.id.confirm_ok);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.enter_new_name)).setText("Groove");
        click(R.id.edit_ok);
        // Naming a take reached from the record button leaves the screen open.
        assertFalse(drums.isFinishing());

        VideoRecord record = onlyRecord();
        assertEquals("Groove", record.path);
        assertEquals("300,4;200,8;", record.artist);
        assertEquals("0,600;", record.album);
        assertEquals("one", record.genre);
        assertFalse(record.favourite);
        assertEquals("", drums.drumLog.toString());

        Intent open = new Intent(drums, SingleVideoActivity.class)
                .putExtra("instrument", record).putExtra("file_name", record.title);
        SingleVideoActivity replay = org.robolectric.Robolectric.buildActivity(SingleVideoActivity.class, open).setup().get();
        replay.findViewById(R.id.start_playing_record).performClick();
        // The snare is due 300 ms after start, so it is absent at 250 and present at 350; tom1
        // follows 200 ms later, at 550.
        TestSupport.idle(250);
        assertFalse(shadowOf(replay.soundPool).wasResourcePlayed(R.raw.snare));
        TestSupport.idle(100);
        assertTrue(shadowOf(replay.soundPool).wasResourcePlayed(R.raw.snare));
        assertFalse(shadowOf(replay.soundPool).wasResourcePlayed(R.raw.tom1));
        TestSupport.idle(200);
        assertTrue(shadowOf(replay.soundPool).wasResourcePlayed(R.raw.tom1));
    }

    @Test
    public void theSongsStretchesAreLoggedFromTheEndOfThePreviousOne() {
        drums.findViewById(R.id.record).performClick();
        TestSupport.idle(1000);
        drums.findViewById(R.id.song).performClick();
        assertFalse(song().isPlaying());
        TestSupport.idle(500);
        drums.findViewById(R.id.song).performClick();
        ListView songs = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.song_list);
        // Stretch one runs 0 to 1000; the song picked at 1500 plays until the stop at 2200,
        // written as 500 and 1200 from the mark at 1000.
        shadowOf(songs).performItemClick(2);
        assertEquals("three", AppSingleton.getInstance().getSettingsStore(drums).getBackgroundMusicUri());
        assertTrue(song().isPlaying());
        TestSupport.idle(700);
        drums.findViewById(R.id.record).performClick();
        assertEquals("0,1000;500,1200;", drums.backgroundLog.toString());
        // Ticks at 1000 and 2000 ran before the stop at 2200, so the timer holds 00:02.
        assertEquals("00:02", ((android.widget.TextView) drums.findViewById(R.id.timer)).getText().toString());
    }

    @Test
    public void aSongFromTheDeviceIsStoredAndPlayed() {
        // The first click pauses the playing song; the second finds it paused and opens the song
        // list.
        drums.findViewById(R.id.song).performClick();
        drums.findViewById(R.id.song).performClick();
        click(R.id.device_audio);
        Intent pick = shadowOf(drums).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("audio/*", pick.getType());
        Uri chosen = Uri.parse("content://media/external/audio/media/7");
        // Delivers the Uri as if the system picker had returned it.
        shadowOf(drums).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(chosen));
        assertEquals(chosen.toString(), AppSingleton.getInstance().getSettingsStore(drums).getBackgroundMusicUri());
        assertTrue(song().isPlaying());
    }

    @Test
    public void aCancelledTakeLeavesNoRecordAndNoAudioFile() {
        AppSingleton.getInstance().getSettingsStore(drums).setRecordAudioAlso(true);
        drums.findViewById(R.id.record).performClick();
        // The audio file exists as soon as the take starts.
        assertEquals(1, TestSupport.audioDirectory().listFiles().length);
        tap(R.id.tabla2_left, 100);
        drums.findViewById(R.id.record).performClick();
        click(R.id.confirm_cancel);
        // Cancelling the keep-take question deletes it, creates no record folder and resets the
        // log and the timer.
        assertEquals(0, TestSupport.audioDirectory().listFiles().length);
        assertFalse(TestSupport.videoDirectory().exists());
        assertEquals("", drums.drumLog.toString());
        assertEquals("00:00", ((android.widget.TextView) drums.findViewById(R.id.timer)).getText().toString());
    }

    @Test
    public void backWhileRecordingSavesAnEmptyNameAsNoNameAndCloses() throws Exception {
        AppSingleton.getInstance().getSettingsStore(drums).setRecordAudioAlso(true);
        drums.findViewById(R.id.record).performClick();
        tap(R.id.tabla3_left, 250);
        drums.onBackPressed();
        Dialog name = ShadowDialog.getLatestDialog();
        assertNotNull(name.findViewById(R.id.enter_new_name));
        // OK with the name field left empty.
        click(R.id.edit_ok);
        assertTrue(drums.isFinishing());
        VideoRecord record = onlyRecord();
        // The empty name is stored as "No Name", and the audio file named after the title is kept.
        assertEquals("No Name", record.path);
        assertEquals("250,3;", record.artist);
        assertTrue(new File(TestSupport.audioDirectory(), record.title + ".3gpp").exists());
    }

    @Test
    public void backWhileRecordingThenCancelClosesWithoutARecord() {
        drums.findViewById(R.id.record).performClick();
        tap(R.id.tabla3_left, 250);
        drums.onBackPressed();
        click(R.id.edit_cancel);
        assertTrue(drums.isFinishing());
        assertFalse(TestSupport.videoDirectory().exists());
        assertEquals("", drums.drumLog.toString());
    }

    @Test
    public void theTimerGoesBackToZeroOnlyWhenAsked() {
        android.widget.TextView timer = (android.widget.TextView) drums.findViewById(R.id.timer);
        drums.findViewById(R.id.record).performClick();
        TestSupport.idle(3000);
        drums.findViewById(R.id.record).performClick();
        click(R.id.confirm_ok);
        click(R.id.edit_ok);
        // Saving leaves 00:03 on screen; cancelling the reset dialog keeps it, and only OK zeroes
        // it.
        assertEquals("00:03", timer.getText().toString());
        timer.performClick();
        click(R.id.confirm_cancel);
        assertEquals("00:03", timer.getText().toString());
        timer.performClick();
        click(R.id.confirm_ok);
        assertEquals("00:00", timer.getText().toString());
    }

    @Test
    public void aMicrophoneThatCannotRecordStartsNoTake() throws Exception {
        AppSingleton.getInstance().getSettingsStore(drums).setRecordAudioAlso(true);
        // a file where the records folder should be: the audio file can't be made
        new File(TestSupport.audioDirectory().getParentFile().getParentFile(), "Drum Records").createNewFile();
        // mkdirs can't pass that file, so createNewFile throws and the failure dialog appears with
        // only its OK button.
        drums.findViewById(R.id.record).performClick();
        Dialog failed = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, failed.findViewById(R.id.confirm_cancel).getVisibility());
        click(R.id.confirm_ok);
        assertFalse(failed.isShowing());
        // The recorder was released and no take started, so a later tap logs nothing.
        assertEquals(null, drums.mediaRecorder);
        tap(R.id.tabla1_right, 100);
        assertEquals("", drums.drumLog.toString());
    }
}
