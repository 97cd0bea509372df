/*
 * Binds OrderDetailFragment's view fields from a layout root by resource id and wires two click
 * handlers: a list item click passes the row position to onClickOrderItem, and a refresh button
 * click calls onRefresh. Each lookup throws IllegalStateException when its view is missing, so an
 * incomplete layout fails at inject time rather than later through a null field. reset clears the
 * same six fields, so the fragment keeps no view references once they are dropped.
 */
package menu.mymeo.ui.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beardedhen.androidbootstrap.FontAwesomeText;

public class OrderDetailFragment$$ViewInjector {
  /**
   * OrderDetailFragment passes the view it has just inflated as source, so every field is set
   * before that fragment's onCreateView goes on.
   */
  public static void inject(ButterKnife.Finder finder, final menu.mymeo.ui.fragments.OrderDetailFragment target, Object source) {
    View view;
    // One local is reused for each lookup; the cast after each null check expects the found view
    // to have the field's type and throws ClassCastException otherwise.
    view = finder.findById(source, 2131296346);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296346' for field 'orderNameTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.orderNameTV = (TextView) view;
    view = finder.findById(source, 2131296347);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296347' for field 'orderDateTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.orderDateTV = (TextView) view;
    view = finder.findById(source, 2131296348);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296348' for field 'stateTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.stateTV = (TextView) view;
    view = finder.findById(source, 2131296345);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296345' for field 'stateIconIV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.stateIconIV = (FontAwesomeText) view;
    view = finder.findById(source, 2131296320);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296320' for field 'list' and method 'onClickOrderItem' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.list = (ListView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the position is passed on; the parent, row view and row id are dropped.
          target.onClickOrderItem(p2);
        }
      });
    view = finder.findById(source, 2131296349);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296349' for field 'refreshBT' and method 'onRefresh' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.refreshBT = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onRefresh();
        }
      });
  }

  /**
   * Only the fragment's references are cleared; the listeners set in inject stay on the views.
   */
  public static void reset(menu.mymeo.ui.fragments.OrderDetailFragment target) {
    target.orderNameTV = null;
    target.orderDateTV = null;
    target.stateTV = null;
    target.stateIconIV = null;
    target.list = null;
    target.refreshBT = null;
  }
}
