package android.support.v4.view;

/**
 * Stand-in for ViewPager.OnPageChangeListener (shrunk name dh): a(state) on a scroll state
 * change, a(position, offset) while scrolling, b(position) when a page becomes the selected one.
 */
public interface dh {
    void a(int state);

    void a(int position, float offset);

    void b(int position);
}
