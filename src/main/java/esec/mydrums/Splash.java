/*
 * Shows a full-screen splash layout and posts splashRunnable to run 2000 ms later. openMenu starts
 * MenuScreen and finishes the splash. Both openMenu and the back button remove the pending
 * runnable through cancelSplash, so it cannot run after the splash has closed.
 */
package esec.mydrums;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.music.studio.drum.kit.drumset.R;

public class Splash extends Activity {

    /**
     * Created in onCreate, which is why cancelSplash checks it for null.
     */
    private Handler splashHandler;

    Runnable splashRunnable = new SplashRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash_screen);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        splashHandler =new Handler();
        splashHandler.postDelayed(splashRunnable, 2000);
    }

    final void cancelSplash() {
        if ((splashHandler != null) && (splashRunnable != null)) {
            splashHandler.removeCallbacks(splashRunnable);
        }
    }

    void openMenu() {
        startActivity(new Intent(this, MenuScreen.class));
        cancelSplash();
        finish();
    }

    @Override
    public void onBackPressed() {
        cancelSplash();
        finish();
    }

}
