package android.support.v7.widget;

/**
 * Stand-in for the support library's shrunk layout manager base (dr) that LinearLayoutManager
 * extends.
 */
public abstract class dr extends RecyclerView.LayoutManager {
    dr(int orientation) {
        super(orientation);
    }
}
