/*
 * Implements every SwipeListViewListener callback by writing its name and arguments to the Timber
 * debug log, and does nothing else. It holds no state, so callbacks may arrive in any order or be
 * repeated without effect. A subclass can override only the callbacks it needs and keep logging
 * for the rest.
 */
package menu.mymeo.ui.android.views;

import java.util.Arrays;

import menu.mymeo.ui.android.views.swipeablelistview.SwipeListViewListener;

import timber.log.Timber;

public class SwipeListViewAdapter implements SwipeListViewListener {

	/**
	 * Timber fills each %s with the boxed argument, so the position and flag are logged as text.
	 */
	@Override
    public void onOpened(int position, boolean toRight) {
		Timber.d("onOpened %s %s", position, toRight);
	}

	@Override
    public void onClosed(int position, boolean fromRight) {
		Timber.d("onClosed %s %s", position, fromRight);
	}

	@Override
    public void onListChanged() {
	    Timber.d("onListChanged");
    }

	@Override
    public void onMove(int position, float x) {
	    Timber.d("onMove %s %s", position, x);
    }

	@Override
    public void onStartOpen(int position, int action, boolean right) {
		Timber.d("onStartOpen %s %s %s", position, action, right);
	}

	@Override
    public void onStartClose(int position, boolean right) {
		Timber.d("onStartClose %s %s", position, right);
	}

	@Override
    public void onClickFrontView(int position) {
		Timber.d("onClickFrontView %s", position);
	}

	@Override
    public void onClickBackView(int position) {
		Timber.d("onClickBackView %s", position);
	}

	/**
	 * Arrays.toString logs the array's contents, such as "[5, 2]", instead of the array's
	 * identity. An empty array logs as "[]".
	 */
	@Override
    public void onDismiss(int[] reverseSortedPositions) {
		Timber.d("onDismiss %s", Arrays.toString(reverseSortedPositions));
	}

	@Override
    public int onChangeSwipeMode(int position) {
		Timber.d("onChangeSwipeMode %s", position);
		// keep the list's default swipe mode
		return -1;
	}

	/**
	 * Only logs the position and the new selection flag.
	 */
	@Override
    public void onChoiceChanged(int position, boolean selected) {
		Timber.d("onChoiceChanged %s %s", position, selected);
	}

	@Override
    public void onChoiceStarted() {
		Timber.d("onChoiceStarted");
	}

	@Override
    public void onChoiceEnded() {
		Timber.d("onChoiceEnded");
	}

	/**
	 * Logs only; no state or list is touched.
	 */
	@Override
    public void onFirstListItem() {
        Timber.d("onFirstListItem");
    }

    @Override
    public void onLastListItem() {
        Timber.d("onLastListItem");
    }
}
