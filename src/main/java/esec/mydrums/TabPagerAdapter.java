/*
 * Pager adapter backed by two parallel lists of fragments and tab titles. Index i in both lists
 * refers to the same page.
 */
package esec.mydrums;

import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public final class TabPagerAdapter extends android.support.v4.app.af {
    /**
     * Filled only through addFragment, which appends to titles at the same time, so both lists
     * keep equal length.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public TabPagerAdapter(android.support.v4.app.v fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public final Fragment a(int i) {
        return fragments.get(i);
    }

    public final void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public final CharSequence b(int i) {
        return titles.get(i);
    }

    @Override
    public final int c() {
        return fragments.size();
    }
}
