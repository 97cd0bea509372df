/*
 * Callback interface for ObservableScrollView, reporting scroll offset changes and over-scrolls
 * with their clamping flags.
 */
package menu.mymeo.ui.android.views;

public interface ScrollViewListener {

    public void onScrollChanged(ObservableScrollView scrollView,
            int x, int y, int oldX, int oldY);

    public void onOverScrolled (ObservableScrollView scrollView, int scrollX, int scrollY, boolean clampedX, boolean clampedY);
}
