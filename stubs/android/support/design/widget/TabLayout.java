package android.support.design.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.af;
import android.support.v4.view.ViewPager;
import android.support.v4.view.dh;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the design library's TabLayout: one tab per page of a ViewPager, titled from its
 * adapter; a tap on a tab shows its page, and the selected page's tab is marked.
 */
public class TabLayout extends LinearLayout implements dh {

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupWithViewPager(ViewPager pager) {
        removeAllViews();
        af adapter = pager.getAdapter();
        for (int i = 0; i < adapter.c(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.b(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(8, 24, 8, 24);
            tab.setOnClickListener(view -> pager.setCurrentItem(position));
            // Tabs are direct TextView children here; the library puts its tab views inside one
            // inner strip.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        pager.addOnPageChangeListener(this);
        b(pager.getCurrentItem());
    }

    @Override
    public void a(int state) {
    }

    @Override
    public void a(int position, float offset) {
    }

    /** Marks the tab of the selected page. */
    @Override
    public void b(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? Color.WHITE : Color.LTGRAY);
            tab.setBackgroundColor(i == position ? 0xFF1565C0 : 0xFF37474F);
        }
    }
}
