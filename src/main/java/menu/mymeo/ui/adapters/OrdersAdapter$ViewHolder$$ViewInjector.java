/*
 * Binds the two row views of an order list item to an OrdersAdapter.ViewHolder by looking up each
 * id in the given source. It throws IllegalStateException at once if a view is absent, and reset
 * clears both fields again.
 */
package menu.mymeo.ui.adapters;

import android.view.View;

import butterknife.ButterKnife;

public class OrdersAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final menu.mymeo.ui.adapters.OrdersAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findById(source, menu.mymeo.R.id.name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131296330" + "' for field 'nameTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.nameTV = (android.widget.TextView) view;
    view = finder.findById(source, menu.mymeo.R.id.state);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131296348" + "' for field 'stateTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast throws ClassCastException if the layout puts a view of another type under the state
    // id.
    target.stateTV = (com.beardedhen.androidbootstrap.FontAwesomeText) view;
  }
  public static void reset(menu.mymeo.ui.adapters.OrdersAdapter.ViewHolder target) {
    target.nameTV = null;
    target.stateTV = null;
  }
}
