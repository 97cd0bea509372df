/*
 * Binds the views of a RestaurantDetailFragment layout to the fragment's fields and click
 * handlers, and clears those fields again. inject looks up each id through the Finder on the given
 * source. It throws IllegalStateException as soon as one required view is missing, and otherwise
 * assigns the view, cast to the field's type. For four ids it also attaches a click listener that
 * calls back into the fragment. reset sets every view field that inject assigned back to null, so
 * the fragment stops holding the view hierarchy.
 */
package menu.mymeo.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import menu.mymeo.R;

public class RestaurantDetailFragment$$ViewInjector {
  /**
   * source is whatever the Finder can search; the fragment passes its inflated root view. The
   * single view variable is reused for every lookup, so each null check applies only to the result
   * just found.
   */
  public static void inject(ButterKnife.Finder finder, final RestaurantDetailFragment target, Object source) {
    View view;
    // Lookups run in this fixed order. When several views are missing, the exception names the
    // first one in this sequence, not necessarily the first one in the layout.
    view = finder.findById(source, R.id.image_header);
    // Every view in this method is required. A null result stops injection at once: fields
    // assigned before it stay set, and the fields after it are left untouched.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296375' for field 'imgHeaderV' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Fields declared as plain View take the result without a cast.
    target.imgHeaderV = view;
    view = finder.findById(source, R.id.title_header);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296376' for field 'titleHeaderV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.titleHeaderV = view;
    view = finder.findById(source, R.id.img);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296329' for field 'imgIV' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Typed fields are cast directly. A view of another class under this id throws
    // ClassCastException rather than the IllegalStateException used for missing views.
    target.imgIV = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296330' for field 'nameTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.nameTV = (android.widget.TextView) view;
    view = finder.findById(source, R.id.name_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296377' for field 'nameTitleTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.nameTitleTV = (android.widget.TextView) view;
    view = finder.findById(source, R.id.description);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296342' for field 'descTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.descTV = (android.widget.TextView) view;
    view = finder.findById(source, R.id.status_icon);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296379' for field 'statusIconTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The status icon and the five rating stars are stored as FontAwesomeText, so the layout must
    // use that class for these ids or the cast fails.
    target.statusIconTV = (com.beardedhen.androidbootstrap.FontAwesomeText) view;
    view = finder.findById(source, R.id.status);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296380' for field 'statusTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.statusTV = (android.widget.TextView) view;
    view = finder.findById(source, R.id.address);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296382' for field 'addressTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.addressTV = (android.widget.TextView) view;
    view = finder.findById(source, R.id.distance);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296383' for field 'distanceTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.distanceTV = (android.widget.TextView) view;
    view = finder.findById(source, R.id.phone);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296367' for field 'phoneTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.phoneTV = (android.widget.TextView) view;
    view = finder.findById(source, R.id.web);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296386' for field 'webTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.webTV = (android.widget.TextView) view;
    view = finder.findById(source, R.id.email);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296357' for field 'emailTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.emailTV = (android.widget.TextView) view;
    view = finder.findById(source, R.id.hours);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296390' for field 'hoursTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.hoursTV = (android.widget.TextView) view;
    // All seven per-day views are required here, even though the fragment fills them only when
    // opening hours exist.
    view = finder.findById(source, R.id.hours_monday);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296392' for field 'hoursMondayTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.hoursMondayTV = (android.widget.TextView) view;
    view = finder.findById(source, R.id.hours_tuesday);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296393' for field 'hoursTuesdayTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.hoursTuesdayTV = (android.widget.TextView) view;
    view = finder.findById(source, R.id.hours_wednesday);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296394' for field 'hoursWednesdayTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.hoursWednesdayTV = (android.widget.TextView) view;
    view = finder.findById(source, R.id.hours_thursday);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296395' for field 'hoursThursdayTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.hoursThursdayTV = (android.widget.TextView) view;
    view = finder.findById(source, R.id.hours_friday);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296396' for field 'hoursFridayTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.hoursFridayTV = (android.widget.TextView) view;
    view = finder.findById(source, R.id.hours_saturday);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296397' for field 'hoursSaturdayTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.hoursSaturdayTV = (android.widget.TextView) view;
    view = finder.findById(source, R.id.hours_sunday);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296398' for field 'hoursSundayTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.hoursSundayTV = (android.widget.TextView) view;
    // Row containers are stored apart from their text views so the fragment can hide a whole row
    // with one visibility change.
    view = finder.findById(source, R.id.row_status);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296378' for field 'rowStatusV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rowStatusV = view;
    view = finder.findById(source, R.id.row_address);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296381' for field 'rowAddressV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rowAddressV = view;
    view = finder.findById(source, R.id.row_phone);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296384' for field 'rowPhoneV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rowPhoneV = view;
    view = finder.findById(source, R.id.row_web);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296385' for field 'rowWebV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rowWebV = view;
    view = finder.findById(source, R.id.row_email);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296387' for field 'rowEmailV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rowEmailV = view;
    view = finder.findById(source, R.id.row_hours);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296388' for field 'rowHoursV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rowHoursV = view;
    // This view is both stored in a field and wired to a handler, so the missing-view message
    // names both the field and the method.
    view = finder.findById(source, R.id.row_hours_current);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296389' for field 'rowHoursCurrentV' and method 'onCurrent' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rowHoursCurrentV = view;
    // The anonymous listener captures target, which is why that parameter is final. The clicked
    // view p0 is ignored, and every click goes to onCurrent on the same fragment object.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onCurrent();
        }
      });
    view = finder.findById(source, R.id.row_hours_all);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296391' for field 'rowHoursAllV' and method 'onAll' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rowHoursAllV = view;
    // Tapping the full hours list calls onAll, the counterpart of onCurrent, so each click swaps
    // one hours row for the other.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onAll();
        }
      });
    view = finder.findById(source, R.id.row_desc);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296399' for field 'rowDescV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rowDescV = view;
    view = finder.findById(source, R.id.row_reservation);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296408' for field 'rowReservationV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rowReservationV = view;
    // The five star views are looked up in ascending order, one per field, and the fragment
    // colours them according to the rating.
    view = finder.findById(source, R.id.rating_1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296402' for field 'rating1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rating1 = (com.beardedhen.androidbootstrap.FontAwesomeText) view;
    view = finder.findById(source, R.id.rating_2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296403' for field 'rating2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rating2 = (com.beardedhen.androidbootstrap.FontAwesomeText) view;
    view = finder.findById(source, R.id.rating_3);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296404' for field 'rating3' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rating3 = (com.beardedhen.androidbootstrap.FontAwesomeText) view;
    view = finder.findById(source, R.id.rating_4);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296405' for field 'rating4' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rating4 = (com.beardedhen.androidbootstrap.FontAwesomeText) view;
    view = finder.findById(source, R.id.rating_5);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296406' for field 'rating5' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rating5 = (com.beardedhen.androidbootstrap.FontAwesomeText) view;
    view = finder.findById(source, R.id.rating);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296401' for field 'ratingV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ratingV = view;
    view = finder.findById(source, R.id.rating_not_rated_yet);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296400' for field 'ratingNotRatedV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ratingNotRatedV = view;
    view = finder.findById(source, R.id.show_menu);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296407' for field 'showMenuBT' and method 'onShowMenu' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.showMenuBT = (android.widget.Button) view;
    // The menu button is both a typed field and a click target, and each click calls onShowMenu.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onShowMenu();
        }
      });
    // The scroll container has the id root. The fragment uses this field to set up the parallax
    // image.
    view = finder.findById(source, R.id.root);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296327' for field 'scrollView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.scrollView = (menu.mymeo.ui.android.views.HeaderableScrollView) view;
    // make_reservation only gets a listener and is stored in no field, so reset has nothing to
    // clear for it.
    view = finder.findById(source, R.id.make_reservation);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131296409' for method 'onMakeReservation' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Each click calls onMakeReservation, which decides between the login dialog and the
    // reservation event.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onMakeReservation();
        }
      });
  }

  /**
   * Clears each field that inject assigned but leaves the click listeners attached to the views.
   * Afterwards the fragment's view fields stay null until inject runs again.
   */
  public static void reset(RestaurantDetailFragment target) {
    target.imgHeaderV = null;
    target.titleHeaderV = null;
    target.imgIV = null;
    target.nameTV = null;
    target.nameTitleTV = null;
    target.descTV = null;
    target.statusIconTV = null;
    target.statusTV = null;
    target.addressTV = null;
    target.distanceTV = null;
    target.phoneTV = null;
    target.webTV = null;
    target.emailTV = null;
    target.hoursTV = null;
    target.hoursMondayTV = null;
    target.hoursTuesdayTV = null;
    target.hoursWednesdayTV = null;
    target.hoursThursdayTV = null;
    target.hoursFridayTV = null;
    target.hoursSaturdayTV = null;
    target.hoursSundayTV = null;
    target.rowStatusV = null;
    target.rowAddressV = null;
    target.rowPhoneV = null;
    target.rowWebV = null;
    target.rowEmailV = null;
    target.rowHoursV = null;
    target.rowHoursCurrentV = null;
    target.rowHoursAllV = null;
    target.rowDescV = null;
    target.rowReservationV = null;
    target.rating1 = null;
    target.rating2 = null;
    target.rating3 = null;
    target.rating4 = null;
    target.rating5 = null;
    target.ratingV = null;
    target.ratingNotRatedV = null;
    target.showMenuBT = null;
    target.scrollView = null;
  }
}
