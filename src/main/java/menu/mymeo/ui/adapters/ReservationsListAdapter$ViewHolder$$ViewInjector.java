/*
 * Binds the four views of a reservation list row to ReservationsListAdapter.ViewHolder by looking
 * up each id in the source. It throws IllegalStateException as soon as a view is missing, so the
 * fields after that one stay unset. reset nulls all four.
 */
package menu.mymeo.ui.adapters;

import android.view.View;

import butterknife.ButterKnife;

public class ReservationsListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final menu.mymeo.ui.adapters.ReservationsListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findById(source, menu.mymeo.R.id.name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131296330" + "' for field 'nameTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.nameTV = (android.widget.TextView) view;
    view = finder.findById(source, menu.mymeo.R.id.date);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131296365" + "' for field 'dateTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.dateTV = (android.widget.TextView) view;
    view = finder.findById(source, menu.mymeo.R.id.state);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131296348" + "' for field 'stateTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Here the state is a plain TextView holding the label, and the icon is kept separately in
    // stateIconIV.
    target.stateTV = (android.widget.TextView) view;
    view = finder.findById(source, menu.mymeo.R.id.state_icon);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131296345" + "' for field 'stateIconIV' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast throws ClassCastException if the layout's state_icon view is not a FontAwesomeText.
    target.stateIconIV = (com.beardedhen.androidbootstrap.FontAwesomeText) view;
  }
  public static void reset(menu.mymeo.ui.adapters.ReservationsListAdapter.ViewHolder target) {
    target.nameTV = null;
    target.dateTV = null;
    target.stateTV = null;
    target.stateIconIV = null;
  }
}
