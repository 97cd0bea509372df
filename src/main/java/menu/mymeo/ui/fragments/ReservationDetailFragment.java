/*
 * Shows one reservation and lets the user phone its restaurant. onCreateView inflates the layout,
 * binds views, injects restaurantsDatabase from the application graph, takes the reservation from
 * the constructor or from the JSON "reservation" argument, then fills the text fields and picks
 * colors and an icon from the state code. onCancel opens a confirmation dialog whose positive
 * button loads the restaurant detail and starts a call to its phone, or else shows an error
 * dialog. The load's Subscription is kept in request and ended in onDestroyView.
 */
package menu.mymeo.ui.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.beardedhen.androidbootstrap.FontAwesomeText;
import com.google.gson.Gson;

import java.util.Locale;

import javax.inject.Inject;

import menu.mymeo.R;
import menu.mymeo.core.data.RestaurantsDatabase;
import menu.mymeo.core.data.rx.EndlessObserver;
import menu.mymeo.core.model.Reservation;
import menu.mymeo.core.model.RestaurantDetail;
import menu.mymeo.core.utils.JavaUtils;
import menu.mymeo.ui.MyMeoApplication;
import menu.mymeo.ui.android.fragments.BaseFragment;
import menu.mymeo.ui.utils.DateUtils;

import rx.Subscription;

public class ReservationDetailFragment extends BaseFragment {

    @InjectView(R.id.restaurant_name)
    TextView restaurantNameTV;
    @InjectView(R.id.restaurant_address)
    TextView restaurantAddressTV;
    @InjectView(R.id.restaurant_contact)
    TextView restaurantContactTV;
    @InjectView(R.id.date)
    TextView dateTV;
    @InjectView(R.id.guests)
    TextView guestsTV;
    @InjectView(R.id.phone)
    TextView phoneTV;
    @InjectView(R.id.note)
    TextView noteTV;
    @InjectView(R.id.state)
    TextView stateTV;
    @InjectView(R.id.state_icon)
    FontAwesomeText stateIconIV;
    @InjectView(R.id.cancel_reservation)
    Button cancelBT;

    @Inject
    RestaurantsDatabase restaurantsDatabase;

    /**
     * Holds the most recent restaurant load; each positive click replaces it, and onDestroyView
     * unsubscribes whatever it holds.
     */
    private Subscription request;
    Reservation reservation;


    /**
     * The system re-creates fragments through this constructor, leaving reservation null so
     * onCreateView falls back to the arguments.
     */
    public ReservationDetailFragment() {
    }

    /**
     * A reservation passed here is used as is, and onCreateView then skips parsing the arguments.
     */
    public ReservationDetailFragment(Reservation reservation) {
        this.reservation = reservation;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_reservation_detail, container, false);
        ButterKnife.inject(this, v);
        // Views are bound before injection. restaurantsDatabase must be set before any click, because
        // onCancel uses it.
        MyMeoApplication.get(getActivity()).inject(this);
        // A fragment the system re-created has its reservation only in the arguments.
        if (reservation == null) reservation = new Gson().fromJson(getArguments().getString("reservation"), Reservation.class);

        // Gson returns null for a null JSON string, so a missing argument leaves every view at its
        // layout default.
        if (reservation != null) {
            // The key is the default locale's string form, such as "en_US".
            restaurantNameTV.setText(reservation.getLocalization("restaurant", Locale.getDefault().toString()));

            dateTV.setText(DateUtils.formatFullDateRangeByDuration(getActivity(), reservation.getStartDate(), reservation.getDuration()));
            // Prefixing an empty string turns the count into text, e.g. 4 becomes "4"; an int
            // passed straight to setText would be read as a resource id.
            guestsTV.setText("" + reservation.getPeople());
            phoneTV.setText(reservation.getPhone());
            noteTV.setText(reservation.getNote());

            // The literal comes first so a null state falls safely to the last branch. Codes 1, 2
            // and 3 mean waiting, accepted and declined; each sets the name color, the label, the
            // icon and their colors.
            if ("1".equals(reservation.getState())) {
                restaurantNameTV.setTextColor(getActivity().getResources().getColor(R.color.brand_red));
                stateTV.setText(R.string.reservation_state_waiting);
                stateTV.setTextColor(getActivity().getResources().getColor(R.color.brand_gray));
                stateIconIV.setIcon("fa-clock-o");
                stateIconIV.setTextColor(getActivity().getResources().getColor(R.color.brand_gray));
                stateTV.setVisibility(View.VISIBLE);
            } else if ("2".equals(reservation.getState())) {
                restaurantNameTV.setTextColor(getActivity().getResources().getColor(R.color.brand_red));
                stateTV.setText(R.string.reservation_state_accpeted);
                stateTV.setTextColor(getActivity().getResources().getColor(R.color.brand_success));
                stateIconIV.setIcon("fa-check");
                stateIconIV.setTextColor(getActivity().getResources().getColor(R.color.brand_success));
                stateTV.setVisibility(View.VISIBLE);
            } else if ("3".equals(reservation.getState())) {
                restaurantNameTV.setTextColor(getActivity().getResources().getColor(R.color.brand_gray));
                stateTV.setText(R.string.reservation_state_declined);
                stateTV.setTextColor(getActivity().getResources().getColor(R.color.brand_red));
                stateIconIV.setIcon("fa-times");
                stateIconIV.setTextColor(getActivity().getResources().getColor(R.color.brand_red));
                stateTV.setVisibility(View.VISIBLE);
            } else {
                // Any other code hides only the label; the icon keeps whatever the layout gives
                // it.
                stateTV.setVisibility(View.GONE); /* unknown state */
            }

        }

        return v;
    }

    @OnClick(R.id.cancel_reservation)
    public void onCancel() {
        // The positive button phones the restaurant; the negative button, with a null listener,
        // only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.cancel_reservation_title);
        builder.setMessage(R.string.cancel_reservation_desc);
        builder.setPositiveButton(R.string.call, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Only onNext and onError are overridden; the reservation's restaurant id selects
                // the detail to load.
                request = restaurantsDatabase.loadRestaurant(reservation.getRestaurantId(), new EndlessObserver<RestaurantDetail>() {
                    @Override
                    public void onNext(RestaurantDetail rd) {
                        // An empty phone and a failed load end the same way, in the error dialog.
                        if (!JavaUtils.empty(rd.getPhone())) {
                            Intent callIntent = new Intent(Intent.ACTION_CALL);
                            // For a phone of 123456 this gives the URI tel:123456; ACTION_CALL
                            // places the call directly rather than opening the dialer.
                            callIntent.setData(Uri.parse(String.format("tel:%s", rd.getPhone())));
                            startActivity(callIntent);
                        } else {
                            showError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showError();
                    }
                });
            }
        });
        builder.setNegativeButton(R.string.cancel, null);


        builder.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // request stays null until the first confirmed call; unsubscribing stops callbacks that
        // would open dialogs or activities after the view is gone.
        if (request != null) {
            request.unsubscribe();
        }
    }

    /**
     * Shared by both failure paths, and its only button closes the dialog.
     */
    private void showError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.restaurant_no_phone_title);
        builder.setMessage(R.string.restaurant_no_phone_desc);
        builder.setPositiveButton(R.string.ok, null);
        builder.show();
    }
}
