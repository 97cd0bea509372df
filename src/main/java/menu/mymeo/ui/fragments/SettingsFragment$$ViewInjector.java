/*
 * Binds SettingsFragment's views from a layout source: the finder looks up each id in the given
 * source, assigns the three view fields and routes three button clicks to the fragment's onSignIn,
 * onSignOut and onRegistration methods. inject has to run after the layout exists, because every
 * lookup is required. reset nulls the field references so the fragment no longer holds the old
 * hierarchy.
 */
package menu.mymeo.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import menu.mymeo.R;

public class SettingsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final menu.mymeo.ui.fragments.SettingsFragment target, Object source) {
    View view;
    // A missing id throws IllegalStateException at once, so fields bound earlier in this method
    // stay set and later ones are never assigned.
    view = finder.findById(source, R.id.anonymous);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296414' for field 'anonymousV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.anonymousV = view;
    view = finder.findById(source, R.id.signed_in);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296412' for field 'signedInV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.signedInV = view;
    view = finder.findById(source, R.id.user);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296411' for field 'nameTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast throws ClassCastException if the layout's user view is not a TextView.
    target.nameTV = (android.widget.TextView) view;
    view = finder.findById(source, R.id.sign_in);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296415' for method 'onSignIn' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Each listener captures the final target, so a click calls back into that same fragment
    // instance for as long as the view lives; the clicked view p0 is ignored.
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View p0
      ) {
        target.onSignIn();
      }
    });
    view = finder.findById(source, R.id.sign_out);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296413' for method 'onSignOut' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View p0
      ) {
        target.onSignOut();
      }
    });
    view = finder.findById(source, R.id.registration);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296416' for method 'onRegistration' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View p0
      ) {
        target.onRegistration();
      }
    });
  }

  /**
   * Only the three field references are cleared; the click listeners attached in inject stay on
   * their views.
   */
  public static void reset(menu.mymeo.ui.fragments.SettingsFragment target) {
    target.anonymousV = null;
    target.signedInV = null;
    target.nameTV = null;
  }
}
