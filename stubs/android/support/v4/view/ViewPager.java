package android.support.v4.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.af;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the support library's ViewPager: shows one page of its adapter at a time, without
 * swiping; setCurrentItem changes the page and tells the listeners.
 */
public class ViewPager extends FrameLayout {
    private af adapter;
    private int currentItem;
    private final List<dh> listeners = new ArrayList<>();

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(af adapter) {
        this.adapter = adapter;
        show(0);
    }

    public af getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        if (item == currentItem) {
            return;
        }
        // Unlike the library's ViewPager, which clamps item into the adapter's page range, this
        // stub passes item to the adapter unchecked.
        show(item);
        for (dh listener : new ArrayList<>(listeners)) {
            listener.b(item);
        }
    }

    public void addOnPageChangeListener(dh listener) {
        listeners.add(listener);
    }

    private void show(int item) {
        currentItem = item;
        View page = ((Fragment) adapter.a(this, item)).getView();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(getChildAt(i) == page ? View.VISIBLE : View.GONE);
        }
    }
}
