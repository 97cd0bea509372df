/*
 * Shows a form that rates a restaurant visit in five categories and sends the scores to
 * VisitRatingService. onCreateView binds views, Dagger members and bundle arguments, limits each
 * bar to whole stars out of five, and titles the screen with a restaurant name read from shared
 * preferences. onSubmit disables the button, runs the request on an I/O thread and handles the
 * reply on the main thread. On success it records in preferences that a rating was made, then
 * either offers to leave or posts an event that finishes the fragment, depending on leaveAfter.
 */
package menu.mymeo.ui.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import menu.mymeo.R;
import menu.mymeo.core.data.model.MyMeoResponse;
import menu.mymeo.core.data.rx.EndlessObserver;
import menu.mymeo.core.data.services.VisitRatingService;
import menu.mymeo.core.model.RestaurantDetail;
import menu.mymeo.core.utils.JavaUtils;
import menu.mymeo.ui.MyMeoApplication;
import menu.mymeo.ui.android.fragments.BaseFragment;
import menu.mymeo.ui.events.CloseBillEvent;
import menu.mymeo.ui.events.FinishFragmentEvent;
import menu.mymeo.ui.events.FinishRatingEvent;
import menu.mymeo.ui.utils.BundleInjector;
import menu.mymeo.ui.utils.InjectBundle;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class RateFragment extends BaseFragment {
    @Inject
    VisitRatingService service;

    /**
     * Filled from the fragment arguments by BundleInjector in onCreateView. When true, a
     * successful rating shows the leave dialog; when false, it posts FinishFragmentEvent.
     */
    @InjectBundle
    boolean leaveAfter;

    @InjectView(R.id.title)
    TextView titleTV;
    @InjectView (R.id.rating_waiters_kindness)
    RatingBar waiterRB;

    @InjectView(R.id.rating_environment)
    RatingBar environmentRB;

    @InjectView(R.id.rating_food_delivery_time)
    RatingBar timeRB;

    @InjectView(R.id.rating_food_quality)
    RatingBar foodRB;

    @InjectView(R.id.rating_price)
    RatingBar priceRB;

    @InjectView(R.id.submit)
    Button submitBT;

    /**
     * Holds only the latest request. buttonWait disables submit while a request is pending, so at
     * most one is started per tap cycle.
     */
    private Subscription rateSub;
    /**
     * Caches the localized restaurant name after a lookup. The menu fallback strings are returned
     * without being stored, so a failed lookup is retried on the next call.
     */
    private String title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_rate, container, false);
        // Views are bound first so the rating bars configured below are non-null.
        ButterKnife.inject(this, v);
        MyMeoApplication.get(getActivity()).inject(this);
        BundleInjector.inject(this, getArguments());
        // A step of 1 with a maximum of 5 keeps each rating a whole value from 0 to 5. The int
        // casts in onSubmit therefore lose nothing; for example, 4.0 becomes 4.
        waiterRB.setStepSize(1f);
        environmentRB.setStepSize(1f);
        timeRB.setStepSize(1f);
        foodRB.setStepSize(1f);
        priceRB.setStepSize(1f);

        waiterRB.setMax(5);
        environmentRB.setMax(5);
        timeRB.setMax(5);
        foodRB.setMax(5);
        priceRB.setMax(5);

        // rate_title is a format string that receives either the restaurant name or the menu
        // fallback.
        titleTV.setText(String.format(getString(R.string.rate_title), retrieveTitle()));

        return v;
    }

    @Override
    public String getTitle() {
        return getString(R.string.rate);
    }
    /**
     * Returns the cached title when it is non-empty. Otherwise it parses the localization JSON
     * stored in preferences into nested maps and wraps them in a RestaurantDetail. It then asks
     * for the "name" entry for the default locale string, such as "en_US". If the stored value
     * parses to null, or any exception is thrown, it returns the menu string instead.
     */
    public String retrieveTitle() {
        Timber.d("getting title");

        if(JavaUtils.empty(title)) {
            try {
                Gson gson = new Gson();
                String json = prefs.getString("menu.mymeo.restaurantLocalization", "");
                Map<String, Map<String, String>> loc = gson.fromJson(json, Map.class);
                if(loc != null) {
                    RestaurantDetail rd = new RestaurantDetail();
                    rd.setLocalizations(loc);
                    title = rd.getLocalization("name", Locale.getDefault().toString());
                } else return getString(R.string.menu);
            } catch(Exception e) {
                Timber.e("cannot read restaurant name");
                return getString(R.string.menu);
            }
        } else {
            Timber.d("returning %s", title);
        }
        return title;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when submit was never pressed.
        if(rateSub != null) {
            rateSub.unsubscribe();
        }
    }


    @OnClick(R.id.submit)
    public void onSubmit() {
        // The button is disabled before the ratings are read and the request is subscribed, so
        // further taps cannot start a second request until buttonRevert runs.
        buttonWait();
        int waiter = (int) waiterRB.getRating();
        int environment = (int) environmentRB.getRating();
        int time = (int) timeRB.getRating();
        int food = (int) foodRB.getRating();
        int price = (int) priceRB.getRating();

        Timber.d("rating %s %s %s %s %s", food, time, environment, waiter, price);
        // The service takes food, time, environment, waiter, price in that order, which differs
        // from the order of the fields. The log line above follows the call order.
        rateSub = service.rate(food,time,environment,waiter,price)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EndlessObserver<MyMeoResponse>() {
                    @Override
                    public void onNext(MyMeoResponse res) {
                        // Reached on both branches, so the button never stays disabled after a
                        // response; before them, since finishing takes this fragment off at once.
                        buttonRevert();
                        // Only a status of exactly "error" counts as failure. Any other status,
                        // including null, takes the success branch.
                        if("error".equals(res.getStatus())) {
                            Timber.d("Rating Failed");
                            Toast.makeText(getActivity(), R.string.rating_failed, Toast.LENGTH_SHORT).show();
                        } else {
                            Timber.d("Rating done");
                            Toast.makeText(getActivity(), R.string.rating_sent, Toast.LENGTH_SHORT).show();
                            // commit writes the flag synchronously before the dialog is shown or
                            // the finish event is posted.
                            prefs.edit()
                                    .putBoolean("menu.mymeo.hasRatedYet", true)
                                    .commit();
                            if(leaveAfter) {
                                askToLeave();
                            } else {
                                bus.post(new FinishFragmentEvent(new FinishRatingEvent()));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        Timber.e(t, "Failed");
                        Toast.makeText(getActivity(), R.string.rating_failed, Toast.LENGTH_SHORT).show();
                        // Re-enabling the button here lets the user retry after a transport
                        // failure.
                        buttonRevert();
                    }
                });
    }

    /**
     * Yes posts CloseBillEvent; No has a null listener and only dismisses the dialog. On this path
     * FinishFragmentEvent is never posted, so the rating screen stays open either way.
     */
    private void askToLeave() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.wanna_leave);
        builder.setMessage(R.string.wanna_leave_desc);
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                bus.post(new CloseBillEvent());
            }
        });
        builder.setNegativeButton(R.string.no, null);
        builder.show();

    }

    /**
     * Undoes the label, background and disabled state set by buttonWait.
     */
    private void buttonRevert() {
        submitBT.setEnabled(true);
        submitBT.setBackgroundResource(R.drawable.button_success);
        submitBT.setText(getString(R.string.submit));
    }
    private void buttonWait() {
        submitBT.setText(getString(R.string.submitting));
        submitBT.setBackgroundResource(R.color.button_success_pressed_bg);
        submitBT.setEnabled(false);
    }
}
