/*
 * Binds the seven views of a side dish row to SideDishesAdapter.ViewHolder, in field order, by
 * looking up each id in the given source. Any lookup that returns null throws
 * IllegalStateException at once and leaves the remaining fields unassigned. reset sets every field
 * back to null.
 */
package menu.mymeo.ui.adapters;

import android.view.View;

import butterknife.ButterKnife;

public class SideDishesAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final menu.mymeo.ui.adapters.SideDishesAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findById(source, menu.mymeo.R.id.name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131296330" + "' for field 'nameTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Each TextView cast throws ClassCastException if the layout puts a view of another type under
    // that id.
    target.nameTV = (android.widget.TextView) view;
    view = finder.findById(source, menu.mymeo.R.id.description);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131296342" + "' for field 'descriptionTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.descriptionTV = (android.widget.TextView) view;
    view = finder.findById(source, menu.mymeo.R.id.weight);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131296341" + "' for field 'weightTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.weightTV = (android.widget.TextView) view;
    view = finder.findById(source, menu.mymeo.R.id.price);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131296331" + "' for field 'priceTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.priceTV = (android.widget.TextView) view;
    view = finder.findById(source, menu.mymeo.R.id.meal);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131296428" + "' for field 'mealV' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The meal container and the two indicators are kept as plain View, since the adapter only
    // changes their background and visibility.
    target.mealV = view;
    // The adapter shows exactly one of the selected and not-selected indicators at a time, so both
    // must exist in the layout.
    view = finder.findById(source, menu.mymeo.R.id.selected_indicator);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131296438" + "' for field 'selectedV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.selectedV = view;
    view = finder.findById(source, menu.mymeo.R.id.not_selected_indicator);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131296439" + "' for field 'notSelectedV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.notSelectedV = view;
  }
  /**
   * Clears the view references so the holder no longer keeps the row views.
   */
  public static void reset(menu.mymeo.ui.adapters.SideDishesAdapter.ViewHolder target) {
    target.nameTV = null;
    target.descriptionTV = null;
    target.weightTV = null;
    target.priceTV = null;
    target.mealV = null;
    target.selectedV = null;
    target.notSelectedV = null;
  }
}
