/*
 * Binds MainActivity's three action-bar views to its fields and clears them again, running the
 * base activity's binding first in each direction. inject looks up each view by resource id
 * through the finder and throws IllegalStateException naming the field when the view is absent, so
 * a layout missing any of them fails at once. reset sets the same fields back to null.
 */
package menu.mymeo.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import menu.mymeo.R;
import menu.mymeo.ui.android.activities.BaseActivity$$ViewInjector;

public class MainActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final menu.mymeo.ui.activities.MainActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findById(source, R.id.action_bar);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.action_bar + "' for field 'actionBar' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.actionBar = view;

    view = finder.findById(source, R.id.action_bar_logo);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.action_bar_logo + "' for field 'actionBarLogoIV' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast is unchecked, so this id must name an ImageView in the layout.
    target.actionBarLogoIV = (ImageView) view;

    view = finder.findById(source, R.id.action_bar_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.action_bar_title + "' for field 'actionBarTitleTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.actionBarTitleTV = (TextView) view;
  }

  public static void reset(menu.mymeo.ui.activities.MainActivity target) {
    BaseActivity$$ViewInjector.reset(target);
    target.actionBar = null;
    target.actionBarLogoIV = null;
    target.actionBarTitleTV = null;
  }
}
