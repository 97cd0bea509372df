/*
 * Finds the menu list view in a MenuFragment's layout, stores it in the fragment's list field and
 * forwards item clicks to onMenuItemClick with the clicked position. reset clears the field again.
 */
package menu.mymeo.ui.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import menu.mymeo.R;

public class MenuFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MenuFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.menu_list);
    // The view is required, so a layout without it fails here instead of leaving list null.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296344' for field 'list' and method 'onMenuItemClick' was not found. If this view is optional add '@Optional' annotation.");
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
          target.onMenuItemClick(p2);
        }
      });
  }

  public static void reset(MenuFragment target) {
    target.list = null;
  }
}
