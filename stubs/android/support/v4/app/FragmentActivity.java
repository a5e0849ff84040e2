package android.support.v4.app;

import android.app.Activity;

/**
 * Stand-in for the support library's FragmentActivity: hands out its fragment manager and passes
 * its resume and pause on to the fragments.
 */
public class FragmentActivity extends Activity {
    private v fragmentManager;

    public v getSupportFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = new v(this);
        }
        return fragmentManager;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fragments resume here, not in onPostResume as the library does.
        getSupportFragmentManager().resume();
    }

    @Override
    protected void onPause() {
        getSupportFragmentManager().pause();
        super.onPause();
    }
}
