/*
 * Loads the settings store and the bundled song keys, shows the three settings as checkboxes, and
 * writes each change straight back to the store. The play button lists the song keys in a dialog
 * whose item listener receives this screen and the dialog. The recordings button opens
 * MainInstrumentActivity, and back asks for confirmation before leaving.
 */
package esec.mydrums;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.music.studio.drum.kit.drumset.R;

/**
 * The app's first real screen, opened by the splash: picks the background song for the drum
 * screen, opens the recordings, and shows the three settings.
 */
public class MenuScreen extends Activity implements View.OnClickListener {

    /** Keys of the bundled background songs, in the order the song dialog lists them. */
    String[] songs;
    private SettingsStore settings;
    private CheckBox animationBox, vibrateBox, recordAudioBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_screen);
        // The settings store and the screens opened from here find their context through this.
        AppSingleton.getInstance().activity = this;
        settings = AppSingleton.getInstance().getSettingsStore(this);
        // Same array as the drum screen's song keys, so both list the songs in one order.
        songs = getResources().getStringArray(R.array.songs);

        findViewById(R.id.play).setOnClickListener(this);
        findViewById(R.id.recordings).setOnClickListener(this);
        animationBox = (CheckBox) findViewById(R.id.check_animation);
        vibrateBox = (CheckBox) findViewById(R.id.check_vibrate);
        recordAudioBox = (CheckBox) findViewById(R.id.check_record_audio);
        // The boxes are filled from the store before listeners are attached.
        animationBox.setChecked(settings.isAnimation());
        vibrateBox.setChecked(settings.isVibrate());
        recordAudioBox.setChecked(settings.isRecordAudioAlso());
        animationBox.setOnClickListener(this);
        vibrateBox.setOnClickListener(this);
        recordAudioBox.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.play:
                Dialog songDialog = new Dialog(this);
                songDialog.setTitle(R.string.choose_song);
                // The list is the dialog's whole content, built in code without a layout.
                ListView songList = new ListView(this);
                songList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, songs));
                songList.setOnItemClickListener(new InstrumentItemClickListener(this, songDialog));
                songDialog.setContentView(songList);
                songDialog.show();
                break;
            case R.id.recordings:
                startActivity(new Intent(this, MainInstrumentActivity.class));
                break;
            case R.id.check_animation:
                // isChecked already holds the new state when the click arrives, so the store
                // receives what the box shows.
                settings.setAnimation(animationBox.isChecked());
                break;
            case R.id.check_vibrate:
                settings.setVibrate(vibrateBox.isChecked());
                break;
            case R.id.check_record_audio:
                settings.setRecordAudioAlso(recordAudioBox.isChecked());
                break;
            default:
                break;
        }
    }

    /**
     * Back asks before leaving: OK finishes the screen, cancel closes the dialog.
     */
    @Override
    public void onBackPressed() {
        final Dialog exitDialog = new Dialog(this);
        // Unlike the drum screen's confirmations, this dialog stays cancelable, so back dismisses
        // it as well as its cancel button.
        exitDialog.setContentView(R.layout.confirm_dialog);
        ((TextView) exitDialog.findViewById(R.id.confirm_message)).setText(R.string.exit_message);
        exitDialog.findViewById(R.id.confirm_ok).setOnClickListener(new DialogConfirmListener(this, exitDialog));
        exitDialog.findViewById(R.id.confirm_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitDialog.cancel();
            }
        });
        exitDialog.show();
    }
}
