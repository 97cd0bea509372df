/*
 * Binds the six ViewHolder fields of OrderItemsAdapter to views found by id under source, using
 * the supplied Finder, and reset sets them back to null. Every lookup here is required. The first
 * missing view throws IllegalStateException, which leaves the fields assigned before it set and
 * the later fields untouched.
 */
package menu.mymeo.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import menu.mymeo.R;

public class OrderItemsAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final menu.mymeo.ui.adapters.OrderItemsAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131296330" + "' for field 'nameTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.nameTV = (TextView) view;

    view = finder.findById(source, R.id.price);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131296331" + "' for field 'priceTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.priceTV = (TextView) view;

    view = finder.findById(source, R.id.quantity);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131296436" + "' for field 'quantityTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.quantityTV = (TextView) view;

    view = finder.findById(source, R.id.related);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131296437" + "' for field 'relatedV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.relatedV = view;

    // delete is looked up before front, although the holder declares front first. The lookup order
    // only decides which missing view is reported first.
    view = finder.findById(source, R.id.delete);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131296340" + "' for field 'deleteBT' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.deleteBT = view;

    view = finder.findById(source, R.id.front);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131296321" + "' for field 'front' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.front = view;
  }

  /**
   * Nulls all six fields, so the holder no longer refers to any view.
   */
  public static void reset(menu.mymeo.ui.adapters.OrderItemsAdapter.ViewHolder target) {
    target.nameTV = null;
    target.priceTV = null;
    target.quantityTV = null;
    target.relatedV = null;
    target.deleteBT = null;
    target.front = null;
  }
}
