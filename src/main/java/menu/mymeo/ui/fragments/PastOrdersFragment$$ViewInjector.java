/*
 * Binds PastOrdersFragment's list by resource id, throwing IllegalStateException if the layout
 * lacks it, and routes item clicks to onOrderSelected; reset drops the field again.
 */
package menu.mymeo.ui.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

public class PastOrdersFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final menu.mymeo.ui.fragments.PastOrdersFragment target, Object source) {
    View view;
    view = finder.findById(source, 2131296320);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296320' for field 'list' and method 'onOrderSelected' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.list = (ListView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the row position is passed on, and onOrderSelected uses it to index the adapter.
          target.onOrderSelected(p2);
        }
      });
  }

  public static void reset(menu.mymeo.ui.fragments.PastOrdersFragment target) {
    target.list = null;
  }
}
