/*
 * Package-private callback interface that takes a MotionEvent through onTouchEvent.
 */
package menu.mymeo.ui.android.views;

import android.view.MotionEvent;

interface OnTouchEventListener {
    public void onTouchEvent(MotionEvent ev);
}
