/*
 * Process-wide holder created lazily on the first getInstance call. It keeps one SettingsStore,
 * built from the first Context passed to getSettingsStore; contexts passed later are ignored.
 */
package esec.mydrums;

import android.app.Activity;
import android.content.Context;

public final class AppSingleton {
    public static AppSingleton instance;
    Activity activity;
    public AppConstants recorder;
    public SettingsStore settingsStore;

    public static AppSingleton getInstance() {
        if (instance == null) {
            instance = new AppSingleton();
        }
        return instance;
    }

    public final SettingsStore getSettingsStore(Context context) {
        if (settingsStore == null) {
            settingsStore = new SettingsStore(context);
        }
        return settingsStore;
    }
}
