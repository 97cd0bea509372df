/*
 * Binds the fragment's list and done button from a layout source and attaches their listeners. A
 * row tap calls onMenuItemClick with the row's position, and a button click calls onDone. Both
 * views are required, so a missing one throws before any later field is set. reset clears the two
 * view fields.
 */
package menu.mymeo.ui.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;

import menu.mymeo.R;

public class ChooseSideDishFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final menu.mymeo.ui.fragments.ChooseSideDishFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.list);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296320' for field 'list' and method 'onMenuItemClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.list = (ListView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // p2 counts the header row as position 0, which onMenuItemClick ignores.
          target.onMenuItemClick(p2);
        }
      });
    view = finder.findById(source, R.id.done);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296280' for field 'doneBT' and method 'onDone' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.doneBT = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onDone();
        }
      });
  }

  /**
   * Only the fragment's references are dropped, and the listeners stay on the views.
   */
  public static void reset(menu.mymeo.ui.fragments.ChooseSideDishFragment target) {
    target.list = null;
    target.doneBT = null;
  }
}
