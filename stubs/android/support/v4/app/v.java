package android.support.v4.app;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the support library's FragmentManager (shrunk name v): adds fragments to their
 * host's views and hands them the host's resume (j) and pause (k).
 */
public class v {
    private final FragmentActivity host;
    private final List<Fragment> fragments = new ArrayList<>();
    private boolean resumed;

    v(FragmentActivity host) {
        this.host = host;
    }

    /** Makes the fragment's view inside container; a fragment added to a resumed host resumes at once. */
    void add(Fragment fragment, ViewGroup container) {
        fragment.host = host;
        fragment.view = fragment.a(LayoutInflater.from(host), container);
        if (fragment.view != null) {
            container.addView(fragment.view);
        }
        fragments.add(fragment);
        if (resumed) {
            fragment.j();
        }
    }

    void resume() {
        resumed = true;
        for (Fragment fragment : fragments) {
            fragment.j();
        }
    }

    void pause() {
        resumed = false;
        for (Fragment fragment : fragments) {
            fragment.k();
        }
    }
}
