/*
 * Binds RateFragment's seven view fields to views found under an inflated layout root and routes
 * clicks on the submit button to onSubmit. inject looks up each id through the Finder in turn and
 * throws IllegalStateException at the first one that is missing, so any fields assigned before it
 * stay set. reset nulls the same seven fields.
 */
package menu.mymeo.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import menu.mymeo.R;

public class RateFragment$$ViewInjector {
  /**
   * source is the root the Finder searches. The casts are unchecked, so a view of another type
   * under a matching id fails with ClassCastException rather than the IllegalStateException below.
   */
  public static void inject(ButterKnife.Finder finder, final RateFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296350' for field 'titleTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.titleTV = (TextView) view;
    view = finder.findById(source, R.id.rating_waiters_kindness);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296353' for field 'waiterRB' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.waiterRB = (RatingBar) view;
    view = finder.findById(source, R.id.rating_environment);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296354' for field 'environmentRB' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.environmentRB = (RatingBar) view;
    view = finder.findById(source, R.id.rating_food_delivery_time);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296352' for field 'timeRB' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.timeRB = (RatingBar) view;
    view = finder.findById(source, R.id.rating_food_quality);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296351' for field 'foodRB' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.foodRB = (RatingBar) view;
    view = finder.findById(source, R.id.rating_price);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296355' for field 'priceRB' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.priceRB = (RatingBar) view;
    view = finder.findById(source, R.id.submit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296356' for field 'submitBT' and method 'onSubmit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.submitBT = (Button) view;
    // The listener captures the final target, so every click calls onSubmit on the fragment that
    // was injected.
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        target.onSubmit();
      }
    });
  }

  /**
   * Only the field references are cleared. The click listener set in inject stays on the submit
   * view, so a click still reaches onSubmit, which then reads these null fields.
   */
  public static void reset(RateFragment target) {
    target.titleTV = null;
    target.waiterRB = null;
    target.environmentRB = null;
    target.timeRB = null;
    target.foodRB = null;
    target.priceRB = null;
    target.submitBT = null;
  }
}
