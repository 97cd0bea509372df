/*
 * Binds the list view of the reservations layout into a ReservationsListFragment and forwards item
 * taps and refresh clicks to it. inject() throws an IllegalStateException if either id is missing
 * from the source.
 */
package menu.mymeo.ui.fragments;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import menu.mymeo.R;

public class ReservationsListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ReservationsListFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.menu_list);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + R.id.menu_list + "' for field 'list' and method 'onMenuItemClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The same view is cast again to AdapterView so an item listener, not a click listener, can be
    // attached.
    target.list = (android.widget.ListView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          android.view.View p1,
          int p2,
          long p3
        ) {
          // Only the position is forwarded; the fragment turns it into a reservation through its
          // adapter.
          target.onMenuItemClick(p2);
        }
      });
    // The refresh view is wired to a method but never stored in a field, so reset() has only list
    // to clear.
    view = finder.findById(source, R.id.refresh);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + R.id.refresh + "' for method 'onRefresh' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onRefresh();
        }
      });
  }

  public static void reset(ReservationsListFragment target) {
    target.list = null;
  }
}
