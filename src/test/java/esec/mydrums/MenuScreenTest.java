/*
 * Checks the entry screens: the splash's timed hand-off to the menu, the song picker that stores a
 * key and opens the drum screen, the three settings check boxes and their stored values, and the
 * exit dialog. Each test starts from a fresh menu, and TestSupport.follow asserts which activity
 * was asked for before starting it.
 */
package esec.mydrums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.ListView;

import com.music.studio.drum.kit.drumset.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuScreenTest {

    private MenuScreen menu;

    @Before
    public void setUp() {
        menu = TestSupport.startMenu();
    }

    @Test
    public void splashOpensTheMenuAfterTwoSeconds() {
        // The splash is built directly, not from the menu that setUp opened.
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // 1900 ms then 100 ms more: nothing may start before the 2000 ms mark, and the menu must
        // start at it.
        TestSupport.idle(1900);
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        TestSupport.idle(100);
        TestSupport.follow(splash, MenuScreen.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void pickingASongStoresItsKeyAndOpensTheDrumScreen() {
        menu.findViewById(R.id.play).performClick();
        ListView songs = findList(ShadowDialog.getLatestDialog());
        // The picker offers 21 songs.
        assertEquals(21, songs.getAdapter().getCount());
        // Index 4, the fifth song, must store the key "five" and close the dialog.
        shadowOf(songs).performItemClick(4);
        assertEquals("five", AppSingleton.getInstance().getSettingsStore(menu).getBackgroundMusicUri());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        TestSupport.follow(menu, InstrumentsActivity.class);
    }

    @Test
    public void aSettingSetOnTheMenuIsTheStoredOne() {
        SettingsStore store = AppSingleton.getInstance().getSettingsStore(menu);
        CheckBox animation = (CheckBox) menu.findViewById(R.id.check_animation);
        CheckBox vibrate = (CheckBox) menu.findViewById(R.id.check_vibrate);
        CheckBox recordAudio = (CheckBox) menu.findViewById(R.id.check_record_audio);
        // Defaults in a fresh store: animation on, vibrate and record-audio off.
        assertTrue(animation.isChecked());
        assertFalse(vibrate.isChecked() || recordAudio.isChecked());
        animation.performClick();
        vibrate.performClick();
        recordAudio.performClick();
        assertFalse(store.isAnimation());
        assertTrue(store.isVibrate());
        assertTrue(store.isRecordAudioAlso());
        // a new menu shows what is stored
        MenuScreen again = Robolectric.buildActivity(MenuScreen.class).setup().get();
        assertFalse(((CheckBox) again.findViewById(R.id.check_animation)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.check_vibrate)).isChecked());
    }

    @Test
    public void exitDialogOkLeavesAndCancelStays() {
        // Back on the menu opens an exit dialog instead of finishing at once.
        menu.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.confirm_cancel).performClick();
        assertFalse(exit.isShowing());
        assertFalse(menu.isFinishing());

        menu.onBackPressed();
        exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.confirm_ok).performClick();
        assertFalse(exit.isShowing());
        assertTrue(menu.isFinishing());
    }

    /**
     * The song list is the first child of the dialog's content view.
     */
    private static ListView findList(Dialog dialog) {
        return (ListView) ((android.view.ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }
}
