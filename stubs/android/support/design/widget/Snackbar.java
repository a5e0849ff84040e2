package android.support.design.widget;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the design library's Snackbar, under its shrunk names: a(view, text) makes the
 * bar, a() shows it at the bottom of the screen that holds the view for a short while.
 */
public final class Snackbar {
    private static final long DURATION_MS = 2750;
    private final FrameLayout parent;
    private final TextView bar;

    private Snackbar(FrameLayout parent, CharSequence text) {
        this.parent = parent;
        bar = new TextView(parent.getContext());
        bar.setText(text);
        bar.setTextColor(Color.WHITE);
        bar.setBackgroundColor(0xFF323232);
        bar.setPadding(32, 24, 32, 24);
    }

    /** Makes a bar for the screen that holds view. */
    public static Snackbar a(View view, CharSequence text) {
        ViewParent candidate = view.getParent();
        FrameLayout frame = null;
        // Keeps the outermost FrameLayout; the library instead stops at a CoordinatorLayout or the
        // content frame.
        while (candidate instanceof ViewGroup) {
            if (candidate instanceof FrameLayout) {
                frame = (FrameLayout) candidate;
            }
            candidate = candidate.getParent();
        }
        return new Snackbar(frame, text);
    }

    /** Shows the bar; it goes away by itself. */
    public void a() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        parent.addView(bar, params);
        bar.postDelayed(() -> parent.removeView(bar), DURATION_MS);
    }
}
