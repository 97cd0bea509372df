/*
 * Binds SignInFragment's email and password EditTexts and routes clicks on the create button to
 * onSignInClick. reset drops the two field references again.
 */
package menu.mymeo.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import menu.mymeo.R;

public class SignInFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final menu.mymeo.ui.fragments.SignInFragment target, Object source) {
    View view;
    // A missing id throws IllegalStateException, and a view that is not an EditText makes the cast
    // throw ClassCastException.
    view = finder.findById(source, R.id.email);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296357' for field 'emailET' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.emailET = (android.widget.EditText) view;
    view = finder.findById(source, R.id.password);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296360' for field 'passwordET' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.passwordET = (android.widget.EditText) view;
    view = finder.findById(source, R.id.create);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296361' for method 'onSignInClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    // onSignInClick is package-private, so this class can call it only because both sit in the
    // same package.
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View p0
      ) {
        target.onSignInClick();
      }
    });
  }

  /**
   * Only the field references are dropped; the create button keeps its listener.
   */
  public static void reset(menu.mymeo.ui.fragments.SignInFragment target) {
    target.emailET = null;
    target.passwordET = null;
  }
}
