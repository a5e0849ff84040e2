/*
 * Handles a tap on a song list: it saves the tapped song's key as the background music setting,
 * starts playback, then closes the picker dialog.
 */
package esec.mydrums;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

final class InstrumentPickListener implements AdapterView.OnItemClickListener {

	private final InstrumentsActivity activity;
	private final Dialog dialog;

	InstrumentPickListener(InstrumentsActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Log.e("DRUMS", "clicked on" + position);
		// The tapped position indexes songKeys directly, so the list's rows must match that array
		// one for one. The key is stored before playSelectedSong runs.
		AppSingleton
				.getInstance()
				.getSettingsStore(AppSingleton.getInstance().activity)
				.setBackgroundMusicUriString(activity.songKeys[position]);
		activity.playSelectedSong();
		dialog.cancel();
	}

}
