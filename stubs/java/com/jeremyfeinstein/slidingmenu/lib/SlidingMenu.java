// Stand-in for SlidingMenu (com.jeremyfeinstein.slidingmenu.lib), which no registry serves: a frame
// holding the activity's content (the above view) and the menu (the behind view). The menu is shown
// over the left of the content, leaving the behind offset of the content uncovered; a swipe from
// the left margin opens it, a tap on the uncovered content closes it. Only the members the app calls.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    /** A swipe opens the menu only when it starts within the left margin of the content. */
    public static final int TOUCHMODE_MARGIN = 0;

    private final FrameLayout mViewAbove;
    private final FrameLayout mViewBehind;
    private final int mMarginThreshold;
    private final int mTouchSlop;

    private Drawable mShadowDrawable;
    private int mShadowWidth;
    private float mFadeDegree;
    private int mTouchModeAbove = TOUCHMODE_MARGIN;
    private boolean mSlidingEnabled = true;

    private float mDownX;
    private float mDownY;
    private boolean mDownInMargin;
    private boolean mClosing;

    public SlidingMenu(Context context) {
        super(context);
        mViewAbove = new FrameLayout(context);
        mViewBehind = new FrameLayout(context);
        mViewBehind.setVisibility(View.GONE);
        // The behind view takes the touches on its own area while it shows.
        mViewBehind.setClickable(true);
        addView(mViewAbove, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mViewBehind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mMarginThreshold = (int) (48 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
    }

    /** Puts the view in the above (content) frame, in place of any earlier one. */
    public void setContent(View view, ViewGroup.LayoutParams params) {
        mViewAbove.removeAllViews();
        mViewAbove.addView(view, params);
    }

    /** Puts the view in the behind (menu) frame, in place of any earlier one. */
    public void setMenu(View view) {
        mViewBehind.removeAllViews();
        mViewBehind.addView(view);
    }

    public void showMenu() {
        mViewBehind.setVisibility(View.VISIBLE);
        invalidate();
    }

    public void showContent() {
        mViewBehind.setVisibility(View.GONE);
        invalidate();
    }

    public void toggle() {
        if (isMenuShowing()) {
            showContent();
        } else {
            showMenu();
        }
    }

    public boolean isMenuShowing() {
        return mViewBehind.getVisibility() == View.VISIBLE;
    }

    /** The width of content that stays uncovered at the right while the menu shows. */
    public void setBehindOffsetRes(int resId) {
        LayoutParams params = (LayoutParams) mViewBehind.getLayoutParams();
        params.rightMargin = getResources().getDimensionPixelSize(resId);
        mViewBehind.setLayoutParams(params);
    }

    public void setShadowDrawable(int resId) {
        mShadowDrawable = getResources().getDrawable(resId);
        invalidate();
    }

    public void setShadowWidthRes(int resId) {
        mShadowWidth = getResources().getDimensionPixelSize(resId);
        invalidate();
    }

    /** How much the uncovered content darkens while the menu shows, from 0 to 1. */
    public void setFadeDegree(float fadeDegree) {
        mFadeDegree = fadeDegree;
        invalidate();
    }

    public void setTouchModeAbove(int touchMode) {
        mTouchModeAbove = touchMode;
    }

    /** Turns the open and close gestures on or off; showMenu, showContent and toggle still work. */
    public void setSlidingEnabled(boolean enabled) {
        mSlidingEnabled = enabled;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (isMenuShowing()) {
            int edge = mViewBehind.getRight();
            if (mFadeDegree > 0) {
                canvas.save();
                canvas.clipRect(edge, 0, getWidth(), getHeight());
                canvas.drawARGB((int) (mFadeDegree * 255), 0, 0, 0);
                canvas.restore();
            }
            if (mShadowDrawable != null && mShadowWidth > 0) {
                mShadowDrawable.setBounds(edge, 0, edge + mShadowWidth, getHeight());
                mShadowDrawable.draw(canvas);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mSlidingEnabled && track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mSlidingEnabled && (track(ev) || mDownInMargin || mClosing);
    }

    /** Follows one gesture; true once it opens or closes the menu. */
    private boolean track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDownInMargin = !isMenuShowing() && mTouchModeAbove == TOUCHMODE_MARGIN
                        && mDownX < mMarginThreshold;
                // A touch on the uncovered content closes the open menu when it lifts.
                mClosing = isMenuShowing() && mDownX > mViewBehind.getRight();
                return mClosing;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                if (mDownInMargin && dx > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                    mDownInMargin = false;
                    showMenu();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
                if (mClosing) {
                    mClosing = false;
                    showContent();
                    return true;
                }
                return false;
            default:
                mClosing = false;
                mDownInMargin = false;
                return false;
        }
    }
}
