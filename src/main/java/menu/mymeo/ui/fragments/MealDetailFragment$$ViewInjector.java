/*
 * Binds the views of an inflated meal-detail layout to the fragment's fields and wires its click
 * handlers. inject looks up each id through the ButterKnife Finder in a fixed order, casts the
 * view to the field's type and, for the add, combine and delete buttons, attaches a listener that
 * calls the matching fragment method. The first id that is not found stops the run with
 * IllegalStateException. reset nulls the fields again so the fragment holds no views once its view
 * is gone.
 */
package menu.mymeo.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import menu.mymeo.R;
import menu.mymeo.ui.android.views.HeaderableScrollView;

/**
 * Holds only static methods, which ButterKnife.inject and ButterKnife.reset reach for
 * MealDetailFragment targets.
 */
public class MealDetailFragment$$ViewInjector {
  /**
   * source is the root view given to ButterKnife.inject. target is final because the anonymous
   * listeners capture it and call back into it on each click. Fields assigned before a missing id
   * stay assigned when the exception is thrown.
   */
  public static void inject(ButterKnife.Finder finder, final MealDetailFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.img_header);
    // Every binding in this method is required, so a layout without any one of these ids aborts
    // the whole injection rather than leaving a null field.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296328' for field 'imgHeaderV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgHeaderV = view;
    view = finder.findById(source, R.id.img);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296329' for field 'imgIV' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast throws ClassCastException if the layout has a view of another type under this id.
    target.imgIV = (ImageView) view;
    view = finder.findById(source, R.id.price);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296331' for field 'priceTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.priceTV = (TextView) view;
    view = finder.findById(source, R.id.description);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296342' for field 'descTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.descTV = (TextView) view;
    view = finder.findById(source, R.id.name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296330' for field 'nameTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.nameTV = (TextView) view;
    view = finder.findById(source, R.id.weight);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296341' for field 'weightTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.weightTV = (TextView) view;
    view = finder.findById(source, R.id.add);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296338' for field 'addBT' and method 'onAdd' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.addBT = view;
    // The listener ignores the clicked view and forwards to onAdd, which applies its own guards.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onAdd();
        }
      });
    view = finder.findById(source, R.id.animated_add);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296337' for field 'animatedAddBT' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.animatedAddBT = view;
    view = finder.findById(source, R.id.combine);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296343' for field 'combineBT' and method 'onCombine' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.combineBT = view;
    // Same pattern as the add button: the click goes straight to onCombine.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onCombine();
        }
      });
    view = finder.findById(source, R.id.count_corner);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296332' for field 'countCornerV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.countCornerV = view;
    view = finder.findById(source, R.id.count);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296333' for field 'countTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.countTV = (TextView) view;
    view = finder.findById(source, R.id.action);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296336' for field 'actionV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.actionV = view;
    view = finder.findById(source, R.id.action_delete);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296339' for field 'actionDeleteV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.actionDeleteV = view;
    view = finder.findById(source, R.id.unavailable);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296335' for field 'unavailableV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.unavailableV = view;
    view = finder.findById(source, R.id.readonly);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296334' for field 'readonlyV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.readonlyV = view;
    view = finder.findById(source, R.id.root);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296327' for field 'scrollView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.scrollView = (HeaderableScrollView) view;
    // The delete button has a click handler but no field, so reset has nothing to clear for it.
    view = finder.findById(source, R.id.delete);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296340' for method 'onDelete' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onDelete();
        }
      });
  }

  /**
   * Clears every field that inject set. The click listeners stay on the views and keep their
   * reference to target.
   */
  public static void reset(MealDetailFragment target) {
    target.imgHeaderV = null;
    target.imgIV = null;
    target.priceTV = null;
    target.descTV = null;
    target.nameTV = null;
    target.weightTV = null;
    target.addBT = null;
    target.animatedAddBT = null;
    target.combineBT = null;
    target.countCornerV = null;
    target.countTV = null;
    target.actionV = null;
    target.actionDeleteV = null;
    target.unavailableV = null;
    target.readonlyV = null;
    target.scrollView = null;
  }
}
