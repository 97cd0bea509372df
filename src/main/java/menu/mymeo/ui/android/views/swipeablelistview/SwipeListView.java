/*
 * Combines a touch tracker and an adapter wrapper around one shared set of open positions.
 * trackSwipe runs from both onInterceptTouchEvent and onTouchEvent: a down picks the row's front
 * view, a move past the touch slop slides it, and an up or cancel settles it open or closed.
 * RowsAdapter sets each row's translation from the opened set as rows are recycled, and it adds
 * the front and back click handlers. Any change in the wrapped adapter's data clears the set,
 * because stored positions may no longer match the rows.
 */
package menu.mymeo.ui.android.views.swipeablelistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.HashSet;
import java.util.Set;

import menu.mymeo.R;

/**
 * A ListView whose rows open by a swipe to the left: the row's front view (id front) slides left by
 * the width of its back view (id back, lying under it at the right), or by its whole width when the
 * back view is as wide. A swipe to the right or a tap on the front closes an open row. Every step is
 * reported to the SwipeListViewListener.
 */
public class SwipeListView extends ListView {

    /**
     * When the listener's onChangeSwipeMode returns this value, the row cannot be swiped; any
     * other value lets it swipe.
     */
    public static final int SWIPE_MODE_NONE = 0;

    /**
     * The only action ever passed to onStartOpen.
     */
    public static final int SWIPE_ACTION_REVEAL = 0;

    private SwipeListViewListener swipeListViewListener;

    /** Adapter positions of the open rows. */
    private final Set<Integer> opened = new HashSet<Integer>();

    /**
     * The distance in pixels a finger must travel before a drag counts as vertical or horizontal,
     * scaled to the screen density by ViewConfiguration.
     */
    private final int touchSlop;

    /**
     * The caller's adapter, kept apart from the RowsAdapter wrapper so the observer can be removed
     * from it later and trackSwipe can check positions against its count.
     */
    private ListAdapter adapter;

    /**
     * Registered on the caller's adapter; both a change and an invalidation clear the open rows,
     * because the stored positions refer to the old data.
     */
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            listChanged();
        }

        @Override
        public void onInvalidated() {
            listChanged();
        }
    };

    private float downX;
    private float downY;
    /**
     * Touch state of the current gesture, reset on each ACTION_DOWN: the adapter position under
     * the finger, the front view being dragged (null when the gesture cannot be a swipe), the
     * front's translation when the swipe began, and whether the slop has been passed.
     */
    private int swipePosition = INVALID_POSITION;
    private View swipeFront;
    private float swipeStart;
    private boolean swiping;

    public SwipeListView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeListViewListener(SwipeListViewListener swipeListViewListener) {
        this.swipeListViewListener = swipeListViewListener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old adapter's observer is removed first, so changes to the old data stop clearing
        // this list's open rows.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        // Positions opened under the old adapter mean nothing for the new one.
        opened.clear();
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
            // The list itself shows the wrapper, while dataSetObserver watches the caller's
            // adapter.
            super.setAdapter(new RowsAdapter(adapter));
        } else {
            super.setAdapter(null);
        }
    }

    /**
     * Closes every open row.
     */
    public void closeOpenedItems() {
        // Loops over a copy because close removes each position from the set during the loop.
        for (Integer position : opened.toArray(new Integer[opened.size()])) {
            close(position);
        }
    }

    private void listChanged() {
        opened.clear();
        if (swipeListViewListener != null) {
            swipeListViewListener.onListChanged();
        }
    }

    /**
     * Slides the front fully open; onOpened fires only when the position was not already in the
     * set, so opening an open row again sends no second event.
     */
    private void open(int position, View front) {
        front.setTranslationX(-openDistance(front));
        if (opened.add(position) && swipeListViewListener != null) {
            swipeListViewListener.onOpened(position, false);
        }
    }

    /**
     * Resets the front only when the row is on screen; an off-screen row is closed just by
     * dropping it from the set, and RowsAdapter lays it out closed when it shows again. onClosed
     * fires even if the position was not open.
     */
    private void close(int position) {
        View front = frontOf(position);
        if (front != null) {
            front.setTranslationX(0);
        }
        opened.remove(position);
        if (swipeListViewListener != null) {
            swipeListViewListener.onClosed(position, true);
        }
    }

    /** The front view of the row shown for the adapter position, or null when it is off screen. */
    private View frontOf(int position) {
        // Child index = adapter position + header rows - first visible position; for example,
        // position 5 with one header and first visible position 3 is child 3. getChildAt returns
        // null for an index outside the shown children.
        View row = getChildAt(position + getHeaderViewsCount() - getFirstVisiblePosition());
        return row == null ? null : row.findViewById(R.id.front);
    }

    private float openDistance(View front) {
        // Expects the front and back to share a parent. Example: a 1080-pixel front over a
        // 300-pixel back opens by 300, while a back of width 0 or of at least 1080 makes it open
        // by 1080.
        View back = ((View) front.getParent()).findViewById(R.id.back);
        if (back != null && back.getWidth() > 0 && back.getWidth() < front.getWidth()) {
            return back.getWidth();
        }
        return front.getWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // trackSwipe sees each event before the list's own handling; once it returns true, the
        // list neither scrolls nor treats the gesture as a click.
        return trackSwipe(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return trackSwipe(ev) || super.onTouchEvent(ev);
    }

    /**
     * Follows a horizontal drag on a row's front view; true while the drag is a swipe.
     */
    private boolean trackSwipe(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                swiping = false;
                swipeFront = null;
                downX = ev.getX();
                downY = ev.getY();
                // Points over header rows give negative values, and so does INVALID_POSITION; the
                // check below rejects both.
                swipePosition = pointToPosition((int) downX, (int) downY) - getHeaderViewsCount();
                // A row qualifies only if it is an adapter row and the listener, if there is one,
                // does not return SWIPE_MODE_NONE for it. A down is never consumed, so taps and
                // scrolls still start normally.
                if (adapter != null && swipePosition >= 0 && swipePosition < adapter.getCount()
                        && (swipeListViewListener == null
                        || swipeListViewListener.onChangeSwipeMode(swipePosition) != SWIPE_MODE_NONE)) {
                    swipeFront = frontOf(swipePosition);
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (swipeFront == null) {
                    return false;
                }
                float dx = ev.getX() - downX;
                if (!swiping) {
                    if (Math.abs(ev.getY() - downY) > touchSlop) {
                        // A vertical drag scrolls the list instead.
                        swipeFront = null;
                        return false;
                    }
                    // Vertical movement is checked before horizontal, so a diagonal drag past the
                    // slop on both axes is left to the list.
                    if (Math.abs(dx) <= touchSlop) {
                        return false;
                    }
                    swiping = true;
                    // The swipe starts from the front's current translation, so dragging an open
                    // row moves it from its open place.
                    swipeStart = swipeFront.getTranslationX();
                    // Keeps this list and its parents from intercepting the rest of the gesture
                    // once the swipe has begun.
                    requestDisallowInterceptTouchEvent(true);
                    if (swipeListViewListener != null) {
                        // The direction flag is true for a drag to the right.
                        if (opened.contains(swipePosition)) {
                            swipeListViewListener.onStartClose(swipePosition, dx > 0);
                        } else {
                            swipeListViewListener.onStartOpen(swipePosition, SWIPE_ACTION_REVEAL, dx > 0);
                        }
                    }
                }
                // Clamps the translation to [-openDistance, 0]. With an open distance of 300 and a
                // start of 0, dx = -400 gives -300 and dx = +50 gives 0, so a closed row cannot
                // move right.
                float x = Math.max(-openDistance(swipeFront), Math.min(0, swipeStart + dx));
                swipeFront.setTranslationX(x);
                if (swipeListViewListener != null) {
                    swipeListViewListener.onMove(swipePosition, x);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!swiping) {
                    swipeFront = null;
                    return false;
                }
                swiping = false;
                // The row settles on the side it was dragged past half way.
                if (swipeFront.getTranslationX() < -openDistance(swipeFront) / 2) {
                    // Example: with an open distance of 300, a release at -160 opens the row and a
                    // release at -140 closes it.
                    open(swipePosition, swipeFront);
                } else {
                    // A row that was not open just snaps back and sends no onClosed event.
                    swipeFront.setTranslationX(0);
                    if (opened.contains(swipePosition)) {
                        close(swipePosition);
                    }
                }
                swipeFront = null;
                return true;
            default:
                return false;
        }
    }

    /**
     * Wraps the list's adapter to give each row its open or closed place and its click handlers.
     */
    private class RowsAdapter implements ListAdapter {
        /**
         * The caller's adapter; every ListAdapter method except getView passes straight through to
         * it.
         */
        private final ListAdapter wrapped;

        RowsAdapter(ListAdapter wrapped) {
            this.wrapped = wrapped;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows come from the wrapped adapter and may be recycled, so the translation and both
            // listeners are set again on every call; without this, a recycled view would keep
            // another row's open place and position.
            View row = wrapped.getView(position, convertView, parent);
            View front = row.findViewById(R.id.front);
            if (front != null) {
                front.setTranslationX(opened.contains(position) ? -openDistance(front) : 0);
                front.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on an open row's front closes it and is not reported as a click;
                        // only a tap on a closed row reaches onClickFrontView.
                        if (opened.contains(position)) {
                            close(position);
                        } else if (swipeListViewListener != null) {
                            swipeListViewListener.onClickFrontView(position);
                        }
                    }
                });
            }
            View back = row.findViewById(R.id.back);
            if (back != null) {
                back.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (swipeListViewListener != null) {
                            swipeListViewListener.onClickBackView(position);
                        }
                    }
                });
            }
            return row;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return wrapped.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return wrapped.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers that the ListView registers go to the caller's adapter, so its change
            // notices reach both the list and dataSetObserver.
            wrapped.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            wrapped.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return wrapped.getCount();
        }

        @Override
        public Object getItem(int position) {
            return wrapped.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return wrapped.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return wrapped.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return wrapped.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return wrapped.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return wrapped.isEmpty();
        }
    }
}
