/*
 * Callback that PagerPageListener invokes, through onVisible, on a pager's page object.
 */
package esec.mydrums;

public interface VisibilityListener {
	void onVisible();
}
