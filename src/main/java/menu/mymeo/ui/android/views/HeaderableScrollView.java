package menu.mymeo.ui.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A scroll view with a header image that scrolls at half the speed of the content (parallax).
 */
public class HeaderableScrollView extends ObservableScrollView {

    private ImageView parallaxImageView;

    public HeaderableScrollView(Context context) {
        super(context);
    }

    public HeaderableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The image must sit in this view's content; it is moved back down by half of each scroll.
     */
    public void setImageViewToParallax(ImageView imageView) {
        parallaxImageView = imageView;
        parallaxImageView.setTranslationY(getScrollY() / 2f);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        if (parallaxImageView != null) {
            parallaxImageView.setTranslationY(y / 2f);
        }
    }
}
