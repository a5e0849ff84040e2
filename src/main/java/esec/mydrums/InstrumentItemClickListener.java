/*
 * On a list tap, stores the song string at that position of screen.songs as the background music
 * URI in the settings store, opens InstrumentsActivity and cancels the dialog.
 */
package esec.mydrums;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

final class InstrumentItemClickListener implements AdapterView.OnItemClickListener {
    final MenuScreen screen;
    final Dialog dialog;

    InstrumentItemClickListener(MenuScreen screen, Dialog dialog)
    {
        this.screen = screen;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        Log.e("Menu Screen", "clicked on" + position);
        // position must be a valid index into screen.songs.
        AppSingleton.getInstance().getSettingsStore(AppSingleton.getInstance().activity).setBackgroundMusicUriString(screen.songs[position]);
        screen.startActivity(new Intent(screen, InstrumentsActivity.class));
        dialog.cancel();
    }
}
