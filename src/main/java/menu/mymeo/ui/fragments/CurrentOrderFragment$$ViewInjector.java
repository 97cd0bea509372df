/*
 * Binds the fragment's list and send button from a view tree through the Finder, and routes clicks
 * on the button to onSendOrder; reset clears both references. A missing view for either id throws
 * IllegalStateException right away, so a layout without these ids fails when the fragment is
 * bound.
 */
package menu.mymeo.ui.fragments;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import menu.mymeo.R;
import menu.mymeo.ui.android.views.swipeablelistview.SwipeListView;

public class CurrentOrderFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CurrentOrderFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.list);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296320' for field 'list' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast is unchecked, so a view of another type under this id throws ClassCastException
    // here.
    target.list = (SwipeListView) view;
    view = finder.findById(source, R.id.send_order);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296323' for field 'sendOrderBT' and method 'onSendOrder' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sendOrderBT = (Button) view;
    // This single listener is what connects the button to the fragment's send flow.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onSendOrder();
        }
      });
  }

  /**
   * Nulling both fields means the fragment no longer refers to a view tree that has been torn
   * down.
   */
  public static void reset(CurrentOrderFragment target) {
    target.list = null;
    target.sendOrderBT = null;
  }
}
