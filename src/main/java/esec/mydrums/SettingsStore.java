/*
 * Wraps the app's default SharedPreferences to hold the background music URI and the animation,
 * vibrate and record-audio switches. Each setter writes one key and commits it, and each getter
 * gives a fixed default when the key is absent.
 */
package esec.mydrums;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

public final class SettingsStore {

	private Context context;
	private SharedPreferences prefs;

	public SettingsStore(Context context) {
		this.context = context;
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * The Uri is stored as its string form under the same key as setBackgroundMusicUriString, so
	 * the later write wins. A null Uri throws on toString.
	 */
	public final void setBackgroundMusicUri(Uri bMusic) {
		prefs.edit().putString("background_music_uri", bMusic.toString())
				.commit();
	}

	public final void setBackgroundMusicUriString(String bMusic) {
		prefs.edit().putString("background_music_uri", bMusic).commit();
	}

	/**
	 * commit writes synchronously before returning, unlike apply.
	 */
	public final void setAnimation(boolean animation) {
		prefs.edit().putBoolean("animation", animation).commit();
	}

	public final boolean isAnimation() {
		// Animation is on by default, while vibrate and record-audio default to off.
		return prefs.getBoolean("animation", true);
	}

	public final void setVibrate(boolean vibrate) {
		prefs.edit().putBoolean("vibrate", vibrate).commit();
	}

	public final boolean isVibrate() {
		return prefs.getBoolean("vibrate", false);
	}

	public final void setRecordAudioAlso(boolean recordAudioAlso) {
		prefs.edit().putBoolean("record_audio_also", recordAudioAlso).commit();
	}

	public final boolean isRecordAudioAlso() {
		return prefs.getBoolean("record_audio_also", false);
	}

	public final String getBackgroundMusicUri() {
		// Returns the literal "seven" when no background music has been stored.
		return prefs.getString("background_music_uri", "seven");
	}

}
