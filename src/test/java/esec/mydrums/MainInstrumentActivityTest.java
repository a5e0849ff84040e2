/*
 * Drives the recordings screen under Robolectric. It checks that the three tabs (All Videos,
 * Favourites, All Audios) list what is on external storage, show their empty text when there is
 * nothing, and that rows delete, play, share and open the right file. Each test writes serialized
 * records or plain files through TestSupport before opening the screen from a fresh menu. Helpers
 * read row text by view id, switch tabs by clicking a tab view, and confirm deletes in the latest
 * dialog. Several tests build their expected rows from the folder's own listing order, so they
 * hold whatever order the file system returns.
 */
package esec.mydrums;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.music.studio.drum.kit.drumset.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainInstrumentActivityTest {

    /**
     * The menu each test opens the recordings screen from. setUp replaces it before every test.
     */
    private MenuScreen menu;

    @Before
    public void setUp() {
        // startMenu also sets the app singleton to null, so settings and stores from an earlier
        // test do not carry over.
        menu = TestSupport.startMenu();
    }

    /**
     * Gives one entry per child of rows, in row order, taken from the TextView with textId inside
     * that row. An empty array means the tab shows no rows.
     */
    private static String[] names(ViewGroup rows, int textId) {
        String[] names = new String[rows.getChildCount()];
        for (int i = 0; i < names.length; i++) {
            names[i] = ((TextView) rows.getChildAt(i).findViewById(textId)).getText().toString();
        }
        return names;
    }

    private static View emptyText(MainInstrumentActivity recordings, int tab) {
        return TestSupport.rows(recordings, tab).getRootView().findViewById(R.id.empty_text);
    }

    /**
     * Clicking the tab's view moves the pager to that page, which makes that tab the selected one.
     */
    private static void selectTab(MainInstrumentActivity recordings, int tab) {
        ((ViewGroup) recordings.findViewById(R.id.tabs)).getChildAt(tab).performClick();
    }

    /** The titles of the files in the folder, in the order the folder lists them. */
    private static String[] listed() {
        // listFiles gives the file system's order, not a sorted one. Callers make the folder
        // before this runs.
        File[] files = TestSupport.videoDirectory().listFiles();
        String[] titles = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            titles[i] = files[i].getName();
        }
        return titles;
    }

    /** Writes three records and gives their titles in the order the folder lists them. */
    private static String[] threeRecordsInFolderOrder() throws Exception {
        // Writes placeholder records with date 0 only to fix which titles exist. Callers then
        // rewrite the same titles with the dates and flags they need.
        for (String title : new String[] {"a", "b", "c"}) {
            TestSupport.writeRecord(title, title, 0, false, "", "", "one");
        }
        return listed();
    }

    /**
     * Deleting takes two clicks: the row's delete icon opens a dialog, and its OK button does the
     * delete.
     */
    private static void deleteRow(MainInstrumentActivity recordings, int tab, int row) {
        TestSupport.rows(recordings, tab).getChildAt(row).findViewById(R.id.delete_allvideos).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_ok).performClick();
    }

    @Test
    public void eachTabListsWhatIsOnStorage() throws Exception {
        // Later is written first but has the larger date. The expected order Sooner, Later
        // therefore shows the rows are sorted by date, not by write order. Only Sooner is a
        // favourite.
        TestSupport.writeRecord("t1", "Later", 2000, false, "", "", "one");
        TestSupport.writeRecord("t2", "Sooner", 1000, true, "", "", "one");
        TestSupport.audioDirectory().mkdirs();
        // The audio tab lists plain files. This one should show as Jam, without its extension.
        new File(TestSupport.audioDirectory(), "Jam.3gpp").createNewFile();

        MainInstrumentActivity recordings = TestSupport.openRecordings(menu);
        ViewGroup tabs = (ViewGroup) recordings.findViewById(R.id.tabs);
        assertEquals("All Videos", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("Favourites", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals("All Audios", ((TextView) tabs.getChildAt(2)).getText().toString());

        assertArrayEquals(new String[] {"Sooner", "Later"}, names(TestSupport.rows(recordings, 0), R.id.name));
        // The date column shows the record's category text, which writeRecord sets to "day " plus
        // the date.
        assertArrayEquals(new String[] {"day 1000", "day 2000"}, names(TestSupport.rows(recordings, 0), R.id.date));
        // With rows present, the empty text must be hidden.
        assertEquals(View.GONE, emptyText(recordings, 0).getVisibility());
        selectTab(recordings, 1);
        // After the switch, only the selected page's rows are on screen.
        assertTrue(TestSupport.rows(recordings, 1).isShown());
        assertFalse(TestSupport.rows(recordings, 0).isShown());
        assertArrayEquals(new String[] {"Sooner"}, names(TestSupport.rows(recordings, 1), R.id.name));
        selectTab(recordings, 2);
        // Audio rows use name_media for their title, not the name id that video rows use.
        assertArrayEquals(new String[] {"Jam"}, names(TestSupport.rows(recordings, 2), R.id.name_media));
    }

    /** Shows each tab in turn and checks that it lists nothing and says so. */
    private static void assertEveryTabEmpty(MainInstrumentActivity recordings) {
        // Tabs 1 and 2 are selected first, so every page has been shown before its rows are read.
        selectTab(recordings, 1);
        selectTab(recordings, 2);
        for (int tab = 0; tab < 3; tab++) {
            assertEquals(0, TestSupport.rows(recordings, tab).getChildCount());
            assertEquals(View.VISIBLE, emptyText(recordings, tab).getVisibility());
        }
    }

    @Test
    public void emptyListsShowTheirEmptyText() {
        // Nothing has been written, so neither folder exists yet.
        assertEveryTabEmpty(TestSupport.openRecordings(menu));
    }

    @Test
    public void foldersThatCannotBeListedShowTheirEmptyText() throws Exception {
        // plain files where the two folders should be, so listing either gives nothing at all
        TestSupport.videoDirectory().getParentFile().mkdirs();
        // createNewFile needs the parent made just above. listFiles on a plain file returns null,
        // which the screen must treat as an empty list.
        TestSupport.videoDirectory().createNewFile();
        TestSupport.audioDirectory().createNewFile();
        assertEveryTabEmpty(TestSupport.openRecordings(menu));
    }

    @Test
    public void deletingAnAllVideosRowRemovesOnlyItsFile() throws Exception {
        // dates in the reverse of the folder's order, so the sorted rows differ from the files
        String[] order = threeRecordsInFolderOrder();
        for (int i = 0; i < order.length; i++) {
            // Dates run 10 - i: order[0] gets 10, order[1] gets 9, order[2] gets 8. Sorted
            // ascending, the rows read order[2], order[1], order[0], the reverse of the folder.
            TestSupport.writeRecord(order[i], "name " + order[i], 10 - i, false, "", "", "one");
        }
        // and a file that holds no record, so no row shows it
        File broken = new File(TestSupport.videoDirectory(), "broken");
        // An empty file cannot be read back as a record. It gives no row, yet it must survive a
        // delete of another row.
        broken.createNewFile();
        MainInstrumentActivity recordings = TestSupport.openRecordings(menu);
        // Row 0 is order[2], the one with date 8, and not the first file in the folder.
        assertEquals("name " + order[2], names(TestSupport.rows(recordings, 0), R.id.name)[0]);
        deleteRow(recordings, 0, 0);
        assertFalse(new File(TestSupport.videoDirectory(), order[2]).exists());
        assertTrue(broken.exists());
        // Two records and the broken file remain.
        assertEquals(3, listed().length);
        assertArrayEquals(new String[] {"name " + order[1], "name " + order[0]}, names(TestSupport.rows(recordings, 0), R.id.name));
    }

    @Test
    public void deletingAFavouritesRowRemovesOnlyItsFile() throws Exception {
        // the folder lists the record that is no favourite first
        String[] order = threeRecordsInFolderOrder();
        for (int i = 0; i < order.length; i++) {
            // Dates are 0, 1, 2 and only i > 0 is a favourite. The Favourites tab shows order[1]
            // then order[2], while the folder lists the non-favourite order[0] first.
            TestSupport.writeRecord(order[i], "name " + order[i], i, i > 0, "", "", "one");
        }
        MainInstrumentActivity recordings = TestSupport.openRecordings(menu);
        selectTab(recordings, 1);
        assertArrayEquals(new String[] {"name " + order[1], "name " + order[2]}, names(TestSupport.rows(recordings, 1), R.id.name));
        // Row 0 of Favourites must map to order[1]. Deleting by folder position would remove
        // order[0] instead.
        deleteRow(recordings, 1, 0);
        assertFalse(new File(TestSupport.videoDirectory(), order[1]).exists());
        assertTrue(new File(TestSupport.videoDirectory(), order[0]).exists());
        assertArrayEquals(new String[] {"name " + order[2]}, names(TestSupport.rows(recordings, 1), R.id.name));
    }

    @Test
    public void audioRowsPlayShareAndDeleteTheirOwnFile() throws Exception {
        TestSupport.audioDirectory().mkdirs();
        File jam = new File(TestSupport.audioDirectory(), "Jam.3gpp");
        jam.createNewFile();
        MainInstrumentActivity recordings = TestSupport.openRecordings(menu);
        selectTab(recordings, 2);
        View row = TestSupport.rows(recordings, 2).getChildAt(0);

        // The tap starts a chooser-style intent. The actual view intent is carried in
        // EXTRA_INTENT.
        row.performClick();
        Intent play = shadowOf(recordings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(Uri.fromFile(jam), play.getData());
        assertEquals("audio/*", play.getType());

        // Share goes through a chooser wrapping ACTION_SEND, with the file URI as EXTRA_STREAM.
        row.findViewById(R.id.share_media).performClick();
        Intent chooser = shadowOf(recordings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("audio/*", share.getType());
        assertEquals(Uri.fromFile(jam), share.getParcelableExtra(Intent.EXTRA_STREAM));

        // Audio rows use delete_all_medias, not the delete_allvideos id of video rows.
        row.findViewById(R.id.delete_all_medias).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_ok).performClick();
        assertFalse(jam.exists());
        // The deleted row also leaves the list, not only the disk.
        assertEquals(0, TestSupport.rows(recordings, 2).getChildCount());
    }

    @Test
    public void aVideoRowOpensTheReplayScreenWithItsRecord() throws Exception {
        // The record's name is stored in its path field by writeRecord, which is what the replay
        // screen exposes as instrument.path.
        TestSupport.writeRecord("t1", "Groove", 1000, false, "100,4;", "", "one");
        MainInstrumentActivity recordings = TestSupport.openRecordings(menu);
        SingleVideoActivity replay = TestSupport.openRow(recordings, 0);
        assertEquals("Groove", replay.instrument.path);
        // The file_name extra carries the record's title, the file name under the video folder.
        assertEquals("t1", replay.getIntent().getStringExtra("file_name"));
    }

    @Test
    public void aRecordMadeFavouriteElsewhereShowsWhenItsTabIsSelected() throws Exception {
        TestSupport.writeRecord("t1", "Groove", 1000, false, "", "", "one");
        MainInstrumentActivity recordings = TestSupport.openRecordings(menu);
        selectTab(recordings, 1);
        assertEquals(0, TestSupport.rows(recordings, 1).getChildCount());
        selectTab(recordings, 0);
        // The same title is rewritten as a favourite while tab 0 is showing. Selecting tab 1 again
        // must read storage afresh for the row to appear.
        TestSupport.writeRecord("t1", "Groove", 1000, true, "", "", "one");
        selectTab(recordings, 1);
        assertArrayEquals(new String[] {"Groove"}, names(TestSupport.rows(recordings, 1), R.id.name));
    }
}
