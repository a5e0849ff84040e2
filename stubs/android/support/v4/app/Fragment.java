package android.support.v4.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's Fragment, under the shrunk names the app calls: a(inflater,
 * container) makes the view, a() is the host activity, j() and k() run when the host resumes and
 * pauses. The fragment manager v adds it to its host.
 */
public class Fragment {
    FragmentActivity host;
    View view;
    boolean resumed;

    /** Makes the fragment's view; a fragment without a view returns null. */
    public View a(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /** The activity this fragment was added to. */
    public final FragmentActivity a() {
        return host;
    }

    public final View getView() {
        return view;
    }

    /** The host resumed. */
    public void j() {
        resumed = true;
    }

    /** The host paused. */
    public void k() {
        resumed = false;
    }
}
