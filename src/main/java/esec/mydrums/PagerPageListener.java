/*
 * Pager callback whose b(position) asks the adapter for the page object at that position and calls
 * onVisible on it. Both a overloads do nothing.
 */
package esec.mydrums;

import android.support.v4.view.ViewPager;
import android.support.v4.view.dh;

final class PagerPageListener implements dh {
    final MainInstrumentActivity activity;
    final TabPagerAdapter adapter;
    final ViewPager pager;

    PagerPageListener(MainInstrumentActivity activity, TabPagerAdapter adapter, ViewPager pager)
    {
        this.activity = activity;
        this.adapter = adapter;
        this.pager = pager;
    }

    @Override
    public final void a(int state)
    {
    }

    @Override
    public final void a(int position, float offset)
    {
    }

    @Override
    public final void b(int position)
    {
        // The cast throws ClassCastException if the returned object is not a VisibilityListener,
        // and a null result is skipped.
        VisibilityListener listener = ((VisibilityListener)adapter.a(pager, position));
        if (listener != null) {
            listener.onVisible();
        }
    }
}
