/*
 * Binds the fragment's views from an inflated layout: for each of ten ids it asks the finder for
 * the view, throws IllegalStateException naming the field if it is absent, and casts it into the
 * matching field. The cancel button also gets a click listener that calls onCancel on the target.
 * reset sets the same ten fields back to null. Lookups run in a fixed order, so a failure partway
 * leaves earlier fields assigned and later ones untouched.
 */
package menu.mymeo.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import menu.mymeo.R;

public class ReservationDetailFragment$$ViewInjector {
	/**
	 * The finder decides how source is searched; the fragment passes its inflated root view.
	 * target is final because the button's anonymous listener captures it, and the one local view
	 * variable is reused for every lookup.
	 */
	public static void inject(ButterKnife.Finder finder, final ReservationDetailFragment target, Object source) {
		View view;
		view = finder.findById(source, R.id.restaurant_name);
		// Failing here, with the id and field in the message, turns a missing view into an
		// immediate error instead of a later null dereference in the fragment.
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '" + R.id.restaurant_name + "' for field 'restaurantNameTV' was not found. If this view is optional add '@Optional' annotation.");
		}
		// The cast relies on the layout's view type; a different widget under this id would throw
		// ClassCastException.
		target.restaurantNameTV = (android.widget.TextView) view;

		view = finder.findById(source, R.id.restaurant_address);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '" + R.id.restaurant_address + "' for field 'restaurantAddressTV' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.restaurantAddressTV = (android.widget.TextView) view;

		view = finder.findById(source, R.id.restaurant_contact);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '" + R.id.restaurant_contact + "' for field 'restaurantContactTV' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.restaurantContactTV = (android.widget.TextView) view;

		view = finder.findById(source, R.id.date);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '" + R.id.date + "' for field 'dateTV' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.dateTV = (android.widget.TextView) view;

		view = finder.findById(source, R.id.guests);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '" + R.id.guests + "' for field 'guestsTV' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.guestsTV = (android.widget.TextView) view;

		view = finder.findById(source, R.id.phone);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '" + R.id.phone + "' for field 'phoneTV' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.phoneTV = (android.widget.TextView) view;

		view = finder.findById(source, R.id.note);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '" + R.id.note + "' for field 'noteTV' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.noteTV = (android.widget.TextView) view;

		view = finder.findById(source, R.id.state);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '" + R.id.state + "' for field 'stateTV' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.stateTV = (android.widget.TextView) view;

		view = finder.findById(source, R.id.state_icon);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '" + R.id.state_icon + "' for field 'stateIconIV' was not found. If this view is optional add '@Optional' annotation.");
		}
		// This field is a FontAwesomeText rather than a plain TextView because the fragment calls
		// setIcon on it.
		target.stateIconIV = (com.beardedhen.androidbootstrap.FontAwesomeText) view;

		view = finder.findById(source, R.id.cancel_reservation);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '" + R.id.cancel_reservation + "' for field 'cancelBT' and method 'onCancel' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.cancelBT = (android.widget.Button) view;
		// Only the cancel button gets a listener, and each click forwards to target.onCancel.
		view.setOnClickListener(
				new android.view.View.OnClickListener() {
					@Override public void onClick(android.view.View p0) {
						target.onCancel();
					}
				});
	}

	/**
	 * Clears only the fields; the click listener set in inject stays on the button.
	 */
	public static void reset(ReservationDetailFragment target) {
		target.restaurantNameTV = null;
		target.restaurantAddressTV = null;
		target.restaurantContactTV = null;
		target.dateTV = null;
		target.guestsTV = null;
		target.phoneTV = null;
		target.noteTV = null;
		target.stateTV = null;
		target.stateIconIV = null;
		target.cancelBT = null;
	}
}
