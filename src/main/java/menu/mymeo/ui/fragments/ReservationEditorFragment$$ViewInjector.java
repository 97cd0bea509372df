/*
 * Binds the views of the reservation editor layout to eleven fields of a ReservationEditorFragment
 * and wires three of its buttons to handler methods. inject() looks up each id in the source
 * through the ButterKnife finder. It throws an IllegalStateException as soon as one id is absent;
 * otherwise it casts the view to the field's type and stores it. For the date, time and create
 * buttons it also attaches a click listener that calls the matching fragment method. reset() nulls
 * the same eleven fields.
 */
package menu.mymeo.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import menu.mymeo.R;

public class ReservationEditorFragment$$ViewInjector {
  /**
   * The fragment passes its inflated root view as source. Target is final because the anonymous
   * listeners below capture it, so every click reaches this same fragment instance.
   */
  public static void inject(ButterKnife.Finder finder, final ReservationEditorFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.restaurant_name);
    // Lookups run in a fixed order and a missing id aborts at once. The fields looked up earlier
    // are then already set and the later ones stay unset.
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + R.id.restaurant_name + "' for field 'restaurantNameTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast is not checked against the layout. If the id belongs to a different widget type, a
    // ClassCastException is thrown here instead of the IllegalStateException above.
    target.restaurantNameTV = (android.widget.TextView) view;
    view = finder.findById(source, R.id.restaurant_address);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + R.id.restaurant_address + "' for field 'restaurantAddressTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.restaurantAddressTV = (android.widget.TextView) view;
    view = finder.findById(source, R.id.name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + R.id.name + "' for field 'nameET' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.nameET = (android.widget.EditText) view;
    view = finder.findById(source, R.id.start_date);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + R.id.start_date + "' for field 'startDateET' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.startDateET = (android.widget.EditText) view;
    view = finder.findById(source, R.id.duration);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + R.id.duration + "' for field 'durationET' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.durationET = (android.widget.EditText) view;
    view = finder.findById(source, R.id.no_of_people);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + R.id.no_of_people + "' for field 'peopleET' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.peopleET = (android.widget.EditText) view;
    view = finder.findById(source, R.id.phone);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + R.id.phone + "' for field 'phoneET' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.phoneET = (android.widget.EditText) view;
    view = finder.findById(source, R.id.note);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + R.id.note + "' for field 'noteET' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.noteET = (android.widget.EditText) view;
    // From here on each found view also gets a click listener, which is why the error message
    // names a handler method as well as the field.
    view = finder.findById(source, R.id.start_date_date);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + R.id.start_date_date + "' for field 'startDateDateV' and method 'onStartDateDateSet' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.startDateDateV = (com.beardedhen.androidbootstrap.BootstrapButton) view;
    // The listener ignores the clicked view and only forwards the click to the fragment, which
    // owns the date picker dialog.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onStartDateDateSet();
        }
      });
    view = finder.findById(source, R.id.start_date_time);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + R.id.start_date_time + "' for field 'startDateTimeV' and method 'onStartDateTimeSet' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.startDateTimeV = (com.beardedhen.androidbootstrap.BootstrapButton) view;
    // Clicking the time button opens the fragment's time picker through onStartDateTimeSet.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onStartDateTimeSet();
        }
      });
    view = finder.findById(source, R.id.create);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + R.id.create + "' for field 'createBT' and method 'onCreateClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.createBT = (android.widget.Button) view;
    // A click on the create button runs onCreateClick, which reads the form fields bound above.
    // Those fields must therefore all be set before the user can tap.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onCreateClick();
        }
      });
  }

  /**
   * Only the field references are cleared. The click listeners stay attached to the views
   * themselves.
   */
  public static void reset(ReservationEditorFragment target) {
    target.restaurantNameTV = null;
    target.restaurantAddressTV = null;
    target.nameET = null;
    target.startDateET = null;
    target.durationET = null;
    target.peopleET = null;
    target.phoneET = null;
    target.noteET = null;
    target.startDateDateV = null;
    target.startDateTimeV = null;
    target.createBT = null;
  }
}
