/*
 * Binds the four registration text fields from an inflated layout and routes clicks on the create
 * button to onCreateClick. Each lookup throws IllegalStateException if its id is missing. The
 * create button gets no field, so reset clears only the four EditText references.
 */
package menu.mymeo.ui.fragments;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import menu.mymeo.R;

public class RegistrationFragment$$ViewInjector {
  /**
   * Lookups run in the order email, first name, last name, password, create. A failure stops at
   * the first missing view and leaves the earlier fields already assigned.
   */
  public static void inject(ButterKnife.Finder finder, final RegistrationFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.email);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296357' for field 'emailET' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.emailET = (EditText) view;
    view = finder.findById(source, R.id.first_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296358' for field 'firstNameET' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.firstNameET = (EditText) view;
    view = finder.findById(source, R.id.last_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296359' for field 'lastNameET' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.lastNameET = (EditText) view;
    view = finder.findById(source, R.id.password);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296360' for field 'passwordET' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.passwordET = (EditText) view;
    view = finder.findById(source, R.id.create);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296361' for method 'onCreateClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The listener keeps a reference to target, so clicks still reach onCreateClick after reset.
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        target.onCreateClick();
      }
    });
  }

  public static void reset(RegistrationFragment target) {
    target.emailET = null;
    target.firstNameET = null;
    target.lastNameET = null;
    target.passwordET = null;
  }
}
