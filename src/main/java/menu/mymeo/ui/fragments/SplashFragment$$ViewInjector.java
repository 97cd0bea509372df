/*
 * Binds SplashFragment's two logo ImageViews and its red background view from a layout source.
 * There are no click bindings, and reset nulls all three fields.
 */
package menu.mymeo.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import menu.mymeo.R;

public class SplashFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final menu.mymeo.ui.fragments.SplashFragment target, Object source) {
    View view;
    // Each required id throws IllegalStateException when absent, and either logo view must be an
    // ImageView or the cast throws ClassCastException.
    view = finder.findById(source, R.id.logo_top);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296418' for field 'logoTop' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.logoTop = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.logo_bottom);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296419' for field 'logoBottom' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.logoBottom = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.red_bg);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296417' for field 'redBg' was not found. If this view is optional add '@Optional' annotation.");
    }
    // redBg is kept as a plain View, so any view type under that id is accepted.
    target.redBg = view;
  }

  public static void reset(menu.mymeo.ui.fragments.SplashFragment target) {
    target.logoTop = null;
    target.logoBottom = null;
    target.redBg = null;
  }
}
