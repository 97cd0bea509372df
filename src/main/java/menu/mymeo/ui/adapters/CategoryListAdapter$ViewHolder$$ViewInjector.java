/*
 * Binds each ViewHolder field of CategoryListAdapter to the view with the matching id, found under
 * source by the supplied Finder, and reset sets those same fields back to null. Only the name
 * lookup is checked. Every other lookup is stored as found, null included, which lets one holder
 * serve both the category row layout and the meal row layout.
 */
package menu.mymeo.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import menu.mymeo.R;

public class CategoryListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final menu.mymeo.ui.adapters.CategoryListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.name);
    // nameTV is the only required view, and a missing name view throws here before any field of
    // target has been assigned.
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131296330" + "' for field 'nameTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.nameTV = (TextView) view;

    // No null check is made from here on, so a layout without, say, the order button leaves
    // orderBT null instead of failing.
    view = finder.findById(source, R.id.description);
    target.descriptionTV = (TextView) view;

    view = finder.findById(source, R.id.desc);
    target.cDescriptionTV = (TextView) view;

    view = finder.findById(source, R.id.count_corner);
    target.countCornerV = view;

    view = finder.findById(source, R.id.count);
    target.countTV = (TextView) view;

    view = finder.findById(source, R.id.category_img);
    target.categoryImgIV = (ImageView) view;

    view = finder.findById(source, R.id.weight);
    target.amountTV = (TextView) view;

    view = finder.findById(source, R.id.price);
    target.priceTV = (TextView) view;

    view = finder.findById(source, R.id.order_button);
    target.orderBT = view;

    view = finder.findById(source, R.id.animated_order_button);
    target.animatedOrderBT = view;

    view = finder.findById(source, R.id.animated_price);
    target.animatedPriceTV = (TextView) view;

    view = finder.findById(source, R.id.button_parent);
    target.buttonParentV = view;

    view = finder.findById(source, R.id.meal_unavailable);
    target.unavailableOrderBT = view;

    view = finder.findById(source, R.id.unavailable_price);
    target.unavailablePriceTV = (TextView) view;

    view = finder.findById(source, R.id.meal);
    target.mealV = view;

    view = finder.findById(source, R.id.passive_price);
    target.passivePriceTV = (TextView) view;
  }

  /**
   * Clears every field that inject sets, so the holder no longer refers to any view.
   */
  public static void reset(menu.mymeo.ui.adapters.CategoryListAdapter.ViewHolder target) {
    target.nameTV = null;
    target.descriptionTV = null;
    target.cDescriptionTV = null;
    target.countCornerV = null;
    target.countTV = null;
    target.categoryImgIV = null;
    target.amountTV = null;
    target.priceTV = null;
    target.orderBT = null;
    target.animatedOrderBT = null;
    target.animatedPriceTV = null;
    target.buttonParentV = null;
    target.unavailableOrderBT = null;
    target.unavailablePriceTV = null;
    target.mealV = null;
    target.passivePriceTV = null;
  }
}
