/*
 * Wires RestaurantsListFragment's list from its layout. inject finds R.id.list in the source,
 * stores it in the fragment's list field and passes each item click's position to
 * onRestaurantClick. reset clears the field once the views are gone.
 */
package menu.mymeo.ui.fragments;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import menu.mymeo.R;

/**
 * Binds the list and wires its item clicks. A missing list throws IllegalStateException.
 */
public class RestaurantsListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RestaurantsListFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.list);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + R.id.list + "' for field 'list' and method 'onRestaurantClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast expects a ListView; a view of another type throws ClassCastException.
    target.list = (android.widget.ListView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          android.view.View p1,
          int p2,
          long p3
        ) {
          // Only the position is passed on; the clicked view and the row id are dropped.
          target.onRestaurantClick(p2);
        }
      });
  }

  public static void reset(RestaurantsListFragment target) {
    target.list = null;
  }
}
