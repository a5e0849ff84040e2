package android.support.v4.app;

import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the support library's FragmentPagerAdapter (shrunk name af): a(int) is the page's
 * fragment, b(int) its title, c() the page count, and a(ViewGroup, int) adds the page's fragment
 * to the pager once and returns it.
 */
public abstract class af {
    private final v fragmentManager;
    private final Map<Integer, Fragment> added = new HashMap<>();

    public af(v fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment a(int position);

    public CharSequence b(int position) {
        return null;
    }

    public abstract int c();

    public Object a(ViewGroup container, int position) {
        Fragment fragment = added.get(position);
        if (fragment == null) {
            fragment = a(position);
            added.put(position, fragment);
            fragmentManager.add(fragment, container);
        }
        return fragment;
    }
}
