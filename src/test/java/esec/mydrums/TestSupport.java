package esec.mydrums;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.time.Duration;
import java.util.Date;

/** What the tests share: a fresh app state, the host's media info, and records on storage. */
final class TestSupport {

    private TestSupport() {
    }

    /**
     * Clears what lives on between tests, lets the media player know every track, keeps the clock
     * still while views draw (so measured gaps are the waits a test makes) and starts the menu.
     */
    static MenuScreen startMenu() {
        // The static instance would otherwise carry one test's settings into the next.
        AppSingleton.instance = null;
        ShadowChoreographer.setPaused(true);
        // Every source reports 1000 ms long with no preparation delay, so any track can be set and
        // prepared.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        return Robolectric.buildActivity(MenuScreen.class).setup().get();
    }

    /** Lets time pass a millisecond at a time, so that what a task posts runs at its own time. */
    static void idle(long millis) {
        // idle(400) takes 400 steps of 1 ms each; zero or less does nothing.
        for (long i = 0; i < millis; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        }
    }

    /** Starts the activity that from last asked for. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails the test if the last started activity is another class; a null intent throws
        // instead.
        org.junit.Assert.assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** Opens the recordings screen from the menu. */
    static MainInstrumentActivity openRecordings(MenuScreen menu) {
        menu.findViewById(com.music.studio.drum.kit.drumset.R.id.recordings).performClick();
        return follow(menu, MainInstrumentActivity.class);
    }

    /** The rows a tab of the recordings screen shows. */
    static ViewGroup rows(MainInstrumentActivity recordings, int tab) {
        ViewPager pager = (ViewPager) recordings.findViewById(com.music.studio.drum.kit.drumset.R.id.pager);
        View page = ((TabPagerAdapter) pager.getAdapter()).a(tab).getView();
        RecyclerView list = (RecyclerView) page.findViewById(com.music.studio.drum.kit.drumset.R.id.recyler_view);
        // The rows are the children of the list's first child, not of the list itself.
        return (ViewGroup) list.getChildAt(0);
    }

    /** Opens a row of All Videos in the replay screen, as a tap on it does. */
    static SingleVideoActivity openRow(MainInstrumentActivity recordings, int row) {
        rows(recordings, 0).getChildAt(row).performClick();
        return follow(recordings, SingleVideoActivity.class);
    }

    static File videoDirectory() {
        // Both folders sit under "Drum Records" on external storage, where the recordings screen
        // lists from.
        return new File(Environment.getExternalStorageDirectory(), "Drum Records/Video Records");
    }

    static File audioDirectory() {
        return new File(Environment.getExternalStorageDirectory(), "Drum Records/Audio Records");
    }

    /** Writes a record as the drum screen saves it, under its title. */
    static File writeRecord(String title, String name, long date, boolean favourite, String beats, String background, String genre) throws Exception {
        VideoRecord record = new VideoRecord();
        record.title = title;
        record.path = name;
        record.date = new Date(date);
        // The list shows category as the date, so a record with date 1000 reads "day 1000".
        record.category = "day " + date;
        // The record reuses these fields: artist holds the beats, album the background timings and
        // genre the song to play.
        record.artist = beats;
        record.album = background;
        record.genre = genre;
        record.favourite = favourite;
        // Made on each write, so the first record also creates the folder.
        videoDirectory().mkdirs();
        File file = new File(videoDirectory(), title);
        // Java serialization, read back by the tests as a VideoRecord.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(record);
        }
        return file;
    }
}
