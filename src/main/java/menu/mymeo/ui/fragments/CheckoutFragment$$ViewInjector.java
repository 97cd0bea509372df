/*
 * Binds the list field of CheckoutFragment to the R.id.list view found in the given source, and
 * clears that binding again.
 */
package menu.mymeo.ui.fragments;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import menu.mymeo.R;

public class CheckoutFragment$$ViewInjector {
  /**
   * A missing view is not tolerated: the lookup failing throws IllegalStateException before the
   * field is touched.
   */
  public static void inject(ButterKnife.Finder finder, final CheckoutFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.list);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296320' for field 'list' was not found. If this view is optional add '@Optional' annotation.");
    }

    target.list = (ListView) view;
  }

  public static void reset(CheckoutFragment target) {
    target.list = null;
  }
}
