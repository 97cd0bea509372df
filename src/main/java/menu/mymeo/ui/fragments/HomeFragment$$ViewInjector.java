/*
 * Binds HomeFragment's welcome button and table-code field from a view tree, and sends clicks on
 * the button to onScanClick; reset clears both references. A missing view for either id throws
 * IllegalStateException at once, so a layout without them fails when the fragment is bound.
 */
package menu.mymeo.ui.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import menu.mymeo.R;

public class HomeFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HomeFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.welcome_button);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296324' for field 'welcomeButton' and method 'onScanClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast is unchecked, so a view of another type under this id throws ClassCastException.
    target.welcomeButton = (ImageView) view;
    // This listener is the only link from the welcome button to the scan flow.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onScanClick();
        }
      });
    view = finder.findById(source, R.id.table_code);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296325' for field 'tableCodeET' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tableCodeET = (EditText) view;
  }

  /**
   * Drops both view references so the fragment no longer refers to a view tree that has been torn
   * down.
   */
  public static void reset(HomeFragment target) {
    target.welcomeButton = null;
    target.tableCodeET = null;
  }
}
