/*
 * ButterKnife view binder for BaseActivity. inject looks up the three action-bar views by id in
 * the given source and assigns them without null checks, so absent ids leave the fields null.
 * reset clears them again.
 */
package menu.mymeo.ui.android.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import menu.mymeo.R;

public class BaseActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, BaseActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.action_bar);
    target.actionBar = view;
    view = finder.findById(source, R.id.action_bar_logo);
    target.actionBarLogoIV = (ImageView) view;
    view = finder.findById(source, R.id.action_bar_title);
    target.actionBarTitleTV = (TextView) view;
  }

  public static void reset(BaseActivity target) {
    target.actionBar = null;
    target.actionBarLogoIV = null;
    target.actionBarTitleTV = null;
  }
}
