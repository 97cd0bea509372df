/*
 * Shows one restaurant's details: name, online status, address, contact links, opening hours,
 * description, header image and a five-star rating, plus buttons for the menu and for
 * reservations. onCreateView binds the views, injects restaurantsDatabase and reads restaurantId
 * from the arguments. onResume parses that id and starts a load whose onNext stores the result in
 * detail and fills every section; onPause cancels that load. The click handlers and
 * isActionBarShown read detail, so they behave differently before the first result arrives.
 * Results leave the fragment through events posted on bus.
 */
package menu.mymeo.ui.fragments;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.beardedhen.androidbootstrap.FontAwesomeText;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import menu.mymeo.R;
import menu.mymeo.core.data.RestaurantsDatabase;
import menu.mymeo.core.data.rx.EndlessObserver;
import menu.mymeo.core.model.RestaurantDetail;
import menu.mymeo.ui.MyMeoApplication;
import menu.mymeo.ui.android.fragments.BaseFragment;
import menu.mymeo.ui.android.views.HeaderableScrollView;
import menu.mymeo.ui.events.NewReservationEvent;
import menu.mymeo.ui.events.RefreshActionBarEvent;
import menu.mymeo.ui.events.SettingsEvent;
import menu.mymeo.ui.events.ShowMenuEvent;
import menu.mymeo.ui.utils.BundleInjector;
import menu.mymeo.ui.utils.InjectBundle;

import rx.Subscription;

import timber.log.Timber;

import static menu.mymeo.core.utils.JavaUtils.empty;

/**
 * The prefs and bus fields used below are inherited, since this class does not declare them.
 * Per-screen state lives in the view fields, detail and request.
 */
public class RestaurantDetailFragment extends BaseFragment {

    /**
     * The root scroll view.
     */
    @InjectView(R.id.root)
    HeaderableScrollView scrollView;

    /**
     * The image view which is displayed in the header.
     */
    @InjectView(R.id.img)
    ImageView imgIV;

    /**
     * The restaurant detail data object.
     */
    private RestaurantDetail detail;

    /**
     * The restaurant name view.
     */
    @InjectView(R.id.name)
    TextView nameTV;

    /**
     * The restaurant name view which is displayed in the header which is shown when the restaurant has no logo.
     */
    @InjectView(R.id.name_title)
    TextView nameTitleTV;

    /**
     * The restaurant description view.
     */
    @InjectView(R.id.description)
    TextView descTV;

    /**
     * The is online status icon.
     */
    @InjectView(R.id.status_icon)
    FontAwesomeText statusIconTV;

    /**
     * The is online status text.
     */
    @InjectView(R.id.status)
    TextView statusTV;

    /**
     * The restaurant address.
     */
    @InjectView(R.id.address)
    TextView addressTV;

    /**
     * The distance to the restaurant.
     */
    @InjectView(R.id.distance)
    TextView distanceTV;

    /**
     * The restaurant phone.
     */
    @InjectView(R.id.phone)
    TextView phoneTV;

    /**
     * The restaurant website.
     */
    @InjectView(R.id.web)
    TextView webTV;

    /**
     * The restaurant email.
     */
    @InjectView(R.id.email)
    TextView emailTV;

    /**
     * The todays opening hours.
     */
    @InjectView(R.id.hours)
    TextView hoursTV;

    /**
     * The monday's opening hour.
     */
    @InjectView(R.id.hours_monday)
    TextView hoursMondayTV;

    /**
     * The tuesday's opening hour.
     */
    @InjectView(R.id.hours_tuesday)
    TextView hoursTuesdayTV;

    /**
     * The wednesday's opening hour.
     */
    @InjectView(R.id.hours_wednesday)
    TextView hoursWednesdayTV;

    /**
     * The thursday's opening hour.
     */
    @InjectView(R.id.hours_thursday)
    TextView hoursThursdayTV;

    /**
     * The friday's opening hour.
     */
    @InjectView(R.id.hours_friday)
    TextView hoursFridayTV;

    /**
     * The saturday's opening hour.
     */
    @InjectView(R.id.hours_saturday)
    TextView hoursSaturdayTV;

    /**
     * The sunday's opening hour.
     */
    @InjectView(R.id.hours_sunday)
    TextView hoursSundayTV;

    /**
     * The restaurant status row.
     */
    @InjectView(R.id.row_status)
    View rowStatusV;

    /**
     * The row containing the address information.
     */
    @InjectView(R.id.row_address)
    View rowAddressV;

    /**
     * The row containing the phone information.
     */
    @InjectView(R.id.row_phone)
    View rowPhoneV;

    /**
     * The row containing the web information.
     */
    @InjectView(R.id.row_web)
    View rowWebV;

    /**
     * The row containing the email information.
     */
    @InjectView(R.id.row_email)
    View rowEmailV;

    /**
     * The row containing the opening hours information.
     */
    @InjectView(R.id.row_hours)
    View rowHoursV;

    /**
     * The row containing the current opening hours.
     */
    @InjectView(R.id.row_hours_current)
    View rowHoursCurrentV;

    /**
     * The row containing all the opening hours.
     */
    @InjectView(R.id.row_hours_all)
    View rowHoursAllV;

    /**
     * The row containing the description.
     */
    @InjectView(R.id.row_desc)
    View rowDescV;

    /**
     * The row containing the reservation button.
     */
    @InjectView(R.id.row_reservation)
    View rowReservationV;

    /**
     * The header containing the image.
     */
    @InjectView(R.id.image_header)
    View imgHeaderV;

    /**
     * The header that is displayed when the restaurant has no image.
     */
    @InjectView(R.id.title_header)
    View titleHeaderV;

    /**
     * Represents the first star.
     */
    @InjectView(R.id.rating_1)
    FontAwesomeText rating1;

    /**
     * Represents the second star.
     */
    @InjectView(R.id.rating_2)
    FontAwesomeText rating2;

    /**
     * Represents the third star.
     */
    @InjectView(R.id.rating_3)
    FontAwesomeText rating3;

    /**
     * Represents the fourth star.
     */
    @InjectView(R.id.rating_4)
    FontAwesomeText rating4;

    /**
     * Represents the fifth star.
     */
    @InjectView(R.id.rating_5)
    FontAwesomeText rating5;

    /**
     * The layout with the rating stars.
     */
    @InjectView(R.id.rating)
    View ratingV;

    /**
     * The view that is displayed when the restaurant has no rating yet.
     */
    @InjectView(R.id.rating_not_rated_yet)
    View ratingNotRatedV;

    /**
     * When clicked the menu is displayed.
     */
    @InjectView(R.id.show_menu)
    Button showMenuBT;

    /**
     * the restraunt database for managing restaurant data.
     */
    @Inject
    RestaurantsDatabase restaurantsDatabase;

    /**
     * The id of the restaurant to display, taken from the arguments bundle.
     */
    @InjectBundle
    String restaurantId;

    /**
     * The pending request.
     */
    private Subscription request;

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the container adds the returned view itself.
        View v = inflater.inflate(R.layout.fragment_restaurant_detail, container, false);
        // Binds every @InjectView field and click handler against v. A missing id throws here,
        // before anything is shown, and the parallax setup below needs scrollView and imgIV
        // already bound.
        ButterKnife.inject(this, v);

        // Fills restaurantsDatabase from the application's object graph. onResume calls it, so
        // this must have run by then.
        MyMeoApplication.get(getActivity()).inject(this);

        // Copies the arguments bundle into the @InjectBundle fields, which gives restaurantId its
        // value for onResume.
        BundleInjector.inject(this, getArguments());

		/*
		 * Initialize the parallax mechanism.
		 */
        scrollView.setImageViewToParallax(imgIV);

        return v;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume");

        // The load runs on every resume, not only the first, so returning to the fragment reloads
        // the data. An empty id only logs an error and leaves the views as inflated.
        if (!empty(restaurantId)) {
			/*
			 * Try to parse the given id.
			 */
            int idInt = -1;
            try {
                // A non-numeric id such as 12a throws here, is logged, and leaves idInt at -1, so
                // no request is made. An id that really is -1 is skipped the same way.
                idInt = Integer.parseInt(restaurantId);
            } catch (Exception e) {
                Timber.e("error while parsing restaurant id");
            }

            if (idInt != -1) {
				/*
				 * Fetch the restaurant detail data.
				 */
                showMenuBT.setVisibility(View.GONE);
                // The menu button was hidden just above and is shown again at the end of onNext.
                // The returned Subscription is kept so onPause can cancel it, and each resume
                // replaces it.
                request = restaurantsDatabase.loadRestaurant(idInt, new EndlessObserver<RestaurantDetail>() {
                    @Override
                    public void onNext(RestaurantDetail detail) {
						/*
						 * Check whether a code was just scanned and if so store the restaurant localizations.
						 */
                        if (prefs.getBoolean("menu.mymeo.justScanned", false)) {
                            // The flag is cleared before saving, so the localizations are stored
                            // once per scan and not on every later load of the same screen.
                            prefs.edit().putBoolean("menu.mymeo.justScanned", false).commit();

                            Gson gson = new Gson();
                            // The localizations are saved as JSON under their own key; commit
                            // writes them synchronously.
                            prefs.edit().putString("menu.mymeo.restaurantLocalization", gson.toJson(detail.getLocalizations())).commit();
                        }

                        // detail is stored before the views are filled, so the click handlers and
                        // isActionBarShown see the newest restaurant.
                        RestaurantDetailFragment.this.detail = detail;

						/*
						 * Name.
						 */
                        nameTV.setText(detail.getLocalization("name", Locale.getDefault().toString()));
                        // Both name views get the same localized name, looked up by the default
                        // locale's string form, such as en_US.
                        nameTitleTV.setText(detail.getLocalization("name", Locale.getDefault().toString()));

						/*
						 * Status.
						 */
                        if ("1".equals(detail.getIsReadonly())) {
                            // Read-only is tested before online, so a restaurant flagged as both
                            // shows as read-only. Only this branch hides the reservation row. A
                            // flag counts as set only when it is exactly the string 1.
                            statusTV.setTextColor(getResources().getColor(R.color.brand_gray));
                            statusIconTV.setTextColor(getResources().getColor(R.color.brand_gray));
                            statusTV.setText(R.string.restaurant_detail_readonly);
                            statusIconTV.setIcon("fa-times-circle");
                            rowReservationV.setVisibility(View.GONE);
                        } else if ("1".equals(detail.getIsOnline())) {
                            statusTV.setTextColor(getResources().getColor(R.color.brand_success));
                            statusIconTV.setTextColor(getResources().getColor(R.color.brand_success));
                            statusTV.setText(R.string.restaurant_detail_online);
                            statusIconTV.setIcon("fa-check-circle");
                        } else {
                            // Anything that is neither read-only nor online, including a null
                            // flag, is shown as offline in the danger colour.
                            statusTV.setTextColor(getResources().getColor(R.color.brand_danger));
                            statusIconTV.setTextColor(getResources().getColor(R.color.brand_danger));
                            statusTV.setText(R.string.restaurant_detail_offline);
                            statusIconTV.setIcon("fa-times-circle");
                        }

						/*
						 * Address.
						 */
						/*
						 * If either the addressTV OR the city is empty a address can not be displayed.
						 */
                        if (!empty(detail.getLocalization("address", Locale.getDefault().toString())) && !empty(detail.getLocalization("city", Locale.getDefault().toString()))) {
                            // Both address and city must be non-empty. For example, address Main
                            // St 1 and city Springfield render as a bold Main St 1 followed by ,
                            // Springfield.
                            rowAddressV.setVisibility(View.VISIBLE);
                            addressTV.setText(Html.fromHtml(String.format("<b>%s</b>, %s", detail.getLocalization("address", Locale.getDefault().toString()), detail.getLocalization("city", Locale.getDefault().toString()))));
                        } else {
                            rowAddressV.setVisibility(View.GONE);
                        }

						/*
						 * Phone.
						 */
                        if (empty(detail.getPhone())) {
                            rowPhoneV.setVisibility(View.GONE);
                        } else {
                            rowPhoneV.setVisibility(View.VISIBLE);

                            // The phone number is shown as plain text, with no link.
                            phoneTV.setText(detail.getPhone());
                        }

						/*
						 * Website.
						 */
                        if (empty(detail.getWebsite())) {
                            rowWebV.setVisibility(View.GONE);
                        } else {
                            rowWebV.setVisibility(View.VISIBLE);

                            String webSite;
                            if (detail.getWebsite().startsWith("http://") || detail.getWebsite().startsWith("https://")) {
                                webSite = detail.getWebsite();
                            } else {
                                webSite = "http://" + detail.getWebsite();
                            }

                            webTV.setText(Html.fromHtml(String.format("<a href=\"%s\">%s</a>", webSite, webSite.replace("http://", ""))));
                            // LinkMovementMethod makes the anchor tappable. Without it the link
                            // would be drawn, but clicks would do nothing.
                            webTV.setMovementMethod(LinkMovementMethod.getInstance());
                        }

						/*
						 * Email.
						 */
                        if (empty(detail.getEmail())) {
                            rowEmailV.setVisibility(View.GONE);
                        } else {
                            rowEmailV.setVisibility(View.VISIBLE);

                            String email;
                            if (detail.getEmail().startsWith("mailto:")) {
                                email = detail.getEmail();
                            } else {
                                email = "mailto:" + detail.getEmail();
                            }

                            emailTV.setText(Html.fromHtml(String.format("<a href=\"%s\">%s</a>", email, email.replace("mailto:", ""))));
                            emailTV.setMovementMethod(LinkMovementMethod.getInstance());
                        }

						/*
						 * Opening Hours.
						 */
                        if (detail.getOpeningHours() == null) {
                            rowHoursV.setVisibility(View.GONE);
                        } else {
                            rowHoursV.setVisibility(View.VISIBLE);

							/*
							 * Determine the current day.
							 */
                            Date d = new Date();

                            // The calendar in the default locale gives today's DAY_OF_WEEK, which
                            // runs from SUNDAY (1) to SATURDAY (7).
                            Calendar c = Calendar.getInstance(Locale.getDefault());
                            c.setTime(d);

							/*
							 * Display today's hours and the hours of every day.
							 */
                            String[] names = new DateFormatSymbols(Locale.getDefault()).getWeekdays();
                            // getWeekdays returns an array indexed by those Calendar constants,
                            // with slot 0 unused, so names[Calendar.MONDAY] is the localized name
                            // for Monday. Each get call receives a day constant and its name. On a
                            // Wednesday, hoursTV gets the same text as hoursWednesdayTV.
                            hoursTV.setText(detail.getOpeningHours().get(c.get(Calendar.DAY_OF_WEEK), names[c.get(Calendar.DAY_OF_WEEK)]));
                            hoursMondayTV.setText(detail.getOpeningHours().get(Calendar.MONDAY, names[Calendar.MONDAY]));
                            hoursTuesdayTV.setText(detail.getOpeningHours().get(Calendar.TUESDAY, names[Calendar.TUESDAY]));
                            hoursWednesdayTV.setText(detail.getOpeningHours().get(Calendar.WEDNESDAY, names[Calendar.WEDNESDAY]));
                            hoursThursdayTV.setText(detail.getOpeningHours().get(Calendar.THURSDAY, names[Calendar.THURSDAY]));
                            hoursFridayTV.setText(detail.getOpeningHours().get(Calendar.FRIDAY, names[Calendar.FRIDAY]));
                            hoursSaturdayTV.setText(detail.getOpeningHours().get(Calendar.SATURDAY, names[Calendar.SATURDAY]));
                            hoursSundayTV.setText(detail.getOpeningHours().get(Calendar.SUNDAY, names[Calendar.SUNDAY]));
                        }

						/*
						 * Description.
						 */
                        String desc = detail.getLocalization("description", Locale.getDefault().toString());
                        // A missing or empty description hides both the row and the text view.
                        if (!empty(desc)) {
                            rowDescV.setVisibility(View.VISIBLE);
                            descTV.setVisibility(View.VISIBLE);

                            descTV.setText(desc);
                        } else {
                            rowDescV.setVisibility(View.GONE);
                            descTV.setVisibility(View.GONE);
                        }

						/*
						 * Distance.
						 */
                        distanceTV.setVisibility(View.GONE);

                        // Distance is always hidden above. With no image path, the text header
                        // replaces the image header. Otherwise Picasso loads the image into imgIV
                        // and shows the placeholder until it arrives.
                        if (empty(detail.getImagePath())) {
                            imgHeaderV.setVisibility(View.GONE);
                            titleHeaderV.setVisibility(View.VISIBLE);
                        } else {
                            imgHeaderV.setVisibility(View.VISIBLE);
                            titleHeaderV.setVisibility(View.GONE);

                            Picasso.with(getActivity()).load(detail.getImagePath()).placeholder(R.drawable.restaurant_detail_img_placeholder).into(imgIV);
                        }

						/*
						 * Rating.
						 */
                        if (empty(detail.getRating())) {
                            // An empty rating string shows the not-rated view instead of the
                            // stars.
                            ratingV.setVisibility(View.GONE);
                            ratingNotRatedV.setVisibility(View.VISIBLE);
                        } else {
                            ratingV.setVisibility(View.VISIBLE);
                            ratingNotRatedV.setVisibility(View.GONE);

                            try {
                                // Stars fill by rounding half up from 1. Below 1 shows no stars,
                                // and from 1 up to 1.5 shows one. Each further .5 boundary adds a
                                // star, so 2.5 gives three and 3.49 gives three. 4.5 and above
                                // gives five, and negative values give none.
                                float rating = Float.valueOf(detail.getRating());

                                /*
                                 * Round the rating up or down to the next full step.
								 */
                                if (rating < 1f) {
                                    rating1.setTextColor(getResources().getColor(R.color.brand_light_gray));
                                    rating2.setTextColor(getResources().getColor(R.color.brand_light_gray));
                                    rating3.setTextColor(getResources().getColor(R.color.brand_light_gray));
                                    rating4.setTextColor(getResources().getColor(R.color.brand_light_gray));
                                    rating5.setTextColor(getResources().getColor(R.color.brand_light_gray));
                                } else if (rating < 1.5f) {
                                    rating1.setTextColor(getResources().getColor(R.color.brand_yellow));
                                    rating2.setTextColor(getResources().getColor(R.color.brand_light_gray));
                                    rating3.setTextColor(getResources().getColor(R.color.brand_light_gray));
                                    rating4.setTextColor(getResources().getColor(R.color.brand_light_gray));
                                    rating5.setTextColor(getResources().getColor(R.color.brand_light_gray));
                                } else if (rating < 2.5f) {
                                    rating1.setTextColor(getResources().getColor(R.color.brand_yellow));
                                    rating2.setTextColor(getResources().getColor(R.color.brand_yellow));
                                    rating3.setTextColor(getResources().getColor(R.color.brand_light_gray));
                                    rating4.setTextColor(getResources().getColor(R.color.brand_light_gray));
                                    rating5.setTextColor(getResources().getColor(R.color.brand_light_gray));
                                } else if (rating < 3.5f) {
                                    rating1.setTextColor(getResources().getColor(R.color.brand_yellow));
                                    rating2.setTextColor(getResources().getColor(R.color.brand_yellow));
                                    rating3.setTextColor(getResources().getColor(R.color.brand_yellow));
                                    rating4.setTextColor(getResources().getColor(R.color.brand_light_gray));
                                    rating5.setTextColor(getResources().getColor(R.color.brand_light_gray));
                                } else if (rating < 4.5f) {
                                    rating1.setTextColor(getResources().getColor(R.color.brand_yellow));
                                    rating2.setTextColor(getResources().getColor(R.color.brand_yellow));
                                    rating3.setTextColor(getResources().getColor(R.color.brand_yellow));
                                    rating4.setTextColor(getResources().getColor(R.color.brand_yellow));
                                    rating5.setTextColor(getResources().getColor(R.color.brand_light_gray));
                                } else {
                                    rating1.setTextColor(getResources().getColor(R.color.brand_yellow));
                                    rating2.setTextColor(getResources().getColor(R.color.brand_yellow));
                                    rating3.setTextColor(getResources().getColor(R.color.brand_yellow));
                                    rating4.setTextColor(getResources().getColor(R.color.brand_yellow));
                                    rating5.setTextColor(getResources().getColor(R.color.brand_yellow));
                                }
                            } catch (Exception e) {
								/*
								 * The rating is not a valid value.
								 */
                                ratingV.setVisibility(View.GONE);
                                // Reached when the rating does not parse as a number, for example
                                // abc. The not-rated view then replaces the stars that were just
                                // made visible.
                                ratingNotRatedV.setVisibility(View.VISIBLE);
                            }
                        }

                        // The menu button is shown again only after a successful onNext; after an
                        // error it stays hidden. The refresh event is posted after detail is set,
                        // so isActionBarShown now answers from the loaded image path.
                        showMenuBT.setVisibility(View.VISIBLE);

						/*
						 * The restaurant has changed so the actionbar must be refreshed.
						 */
                        bus.post(new RefreshActionBarEvent());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged. The views keep their last state and the menu
                        // button stays hidden.
                        e.printStackTrace();
                        Timber.e(e.getMessage());
                    }
                });
            }
        } else {
            Timber.e("empty restaurant id");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause");

        // Unsubscribing stops delivery to onNext after the fragment pauses, so the views are not
        // updated while the fragment is not in front. request keeps the old subscription until the
        // next resume replaces it.
        if (request != null) {
            request.unsubscribe();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Timber.d("onAttach");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDetach() {
        super.onDetach();
        Timber.d("onDetach");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.d("onDestroy");
    }

    /**
     * When the makeReservation button is clicked the reservation screen is displayed (if the user is logged in, otherwise a dialog offers to open the settings to log in.)
     */
    @OnClick(R.id.make_reservation)
    void onMakeReservation() {
        // A missing or empty auth token counts as logged out.
        String token = prefs.getString("menu.mymeo.auth", "");

        if (empty(token)) {
			/*
			 * Display the not logged in dialog since the the user has to be logged in in order to make reservations.
			 */
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.not_logged_in);
            builder.setMessage(R.string.not_logged_in_desc);
            // OK posts SettingsEvent(true). Cancel has a null listener, so it only closes the
            // dialog.
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    bus.post(new SettingsEvent(true));
                }
            });
            builder.setNegativeButton(R.string.cancel, null);
            builder.show();
        } else {
            /*
             * 	The user is logged in so display the reservation screen.
			 */
            if (detail != null) {
                // With a loaded detail, the event carries the id, the localized name and the
                // address and city, for example Main St 1, Springfield. Before the first load
                // finishes, an empty event is posted instead.
                bus.post(new NewReservationEvent(detail.getId(), detail.getLocalization("name", Locale.getDefault().toString()), String.format("%s, %s", detail.getLocalization("address", Locale.getDefault().toString()), detail.getLocalization("city", Locale.getDefault().toString()))));
            } else {
                bus.post(new NewReservationEvent());
            }
        }
    }

    /**
     * When clicked the opening hour row is changes to display all hours.
     */
    @OnClick(R.id.row_hours_current)
    public void onCurrent() {
        // The animation runs in two phases of 250 ms each, 500 ms in total. First the current row
        // fades out; then the full list fades in while growing from scaleY 0 to 1.
        ValueAnimator fadeOutAnimator = ObjectAnimator.ofFloat(rowHoursCurrentV, "alpha", 1f, 0f);
        fadeOutAnimator.setDuration(250);

        ValueAnimator fadeInAnimator = ObjectAnimator.ofFloat(rowHoursAllV, "alpha", 0f, 1f);
        fadeInAnimator.setDuration(250);

        ObjectAnimator scaleAnimator = ObjectAnimator.ofFloat(rowHoursAllV, "scaleY", 0f, 1f);
        scaleAnimator.setDuration(250);

        AnimatorSet animatorSetFade = new AnimatorSet();
        animatorSetFade.playTogether(fadeInAnimator, scaleAnimator);
        animatorSetFade.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                // The full list becomes visible only as phase two starts, when its fade-in begins
                // from alpha 0.
                rowHoursAllV.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The current row is removed from layout only once the full list is fully shown.
                // It is left at alpha 0, which is why onAll fades it back in from 0.
                rowHoursCurrentV.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(fadeOutAnimator, animatorSetFade);
        animatorSet.start();
    }

    /**
     * When clicked the opening hour row is changes to display the current opening hour.
     */
    @OnClick(R.id.row_hours_all)
    public void onAll() {
        // Mirror of onCurrent: the full list fades out and shrinks to zero height first, with the
        // current row made visible (still transparent) as it starts, and is set to GONE at its end.
        // Then the current row fades in.
        ValueAnimator fadeOutAnimator = ObjectAnimator.ofFloat(rowHoursAllV, "alpha", 1f, 0f);
        fadeOutAnimator.setDuration(250);

        ValueAnimator fadeInAnimator = ObjectAnimator.ofFloat(rowHoursCurrentV, "alpha", 0f, 1f);
        fadeInAnimator.setDuration(250);

        // Only the full list is scaled; the current row just fades.
        ObjectAnimator scaleAnimator = ObjectAnimator.ofFloat(rowHoursAllV, "scaleY", 1f, 0f);
        scaleAnimator.setDuration(250);

        AnimatorSet animatorSetFade = new AnimatorSet();
        animatorSetFade.playTogether(fadeOutAnimator, scaleAnimator);
        animatorSetFade.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                rowHoursCurrentV.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // At the end of phase one the list is removed from layout and left at alpha 0 and
                // scaleY 0. onCurrent restores both by animating them up from 0.
                rowHoursAllV.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        // The order is reversed from onCurrent: the combined fade and shrink runs first, then the
        // single fade-in, again 500 ms in total.
        animatorSet.playSequentially(animatorSetFade, fadeInAnimator);
        animatorSet.start();
    }

    /**
     * Posts a {@link ShowMenuEvent} for the loaded restaurant.
     */
    @OnClick(R.id.show_menu)
    void onShowMenu() {
        if (detail != null) {
            // Does nothing until a detail has loaded. The numeric id is turned into a string by
            // concatenating it with an empty string.
            bus.post(new ShowMenuEvent("" + detail.getId(), detail.getLocalization("name", Locale.getDefault().toString())));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isActionBarShown() {
        // Returns true until a detail is loaded, and whenever the detail has no image path, which
        // is the case where the text header replaces the image header.
        return detail == null || empty(detail.getImagePath());
    }
}
