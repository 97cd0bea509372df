/*
 * Shows the accepted order items of the current visit with their total and lets the guest ask to
 * pay by card or cash. Each refresh runs on resume and on RefreshContentEvent or OrderStateUpdated
 * bus events. It starts two independent requests: the restaurant detail, which decides which
 * payment buttons are visible, and the order item stream, which fills the list and total and
 * enables the buttons. A payment button sends a visit request; success posts BillRequestedEvent
 * and can lead through a rating prompt to a leave prompt that posts CloseBillEvent. Restaurant id,
 * visit id and currency all come from the shared preferences.
 */
package menu.mymeo.ui.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.otto.Subscribe;

import java.math.BigDecimal;
import java.util.List;

import javax.inject.Inject;

import menu.mymeo.R;
import menu.mymeo.core.data.OrdersDatabase;
import menu.mymeo.core.data.RestaurantsDatabase;
import menu.mymeo.core.data.model.OrderItem;
import menu.mymeo.core.data.model.VisitResponse;
import menu.mymeo.core.data.rx.EndlessObserver;
import menu.mymeo.core.data.services.VisitActionService;
import menu.mymeo.core.data.transforms.GroupedOrderItems;
import menu.mymeo.core.model.RestaurantDetail;
import menu.mymeo.ui.adapters.OrderItemsAdapter;
import menu.mymeo.ui.android.fragments.BaseFragment;
import menu.mymeo.ui.events.BillRequestedEvent;
import menu.mymeo.ui.events.CloseBillEvent;
import menu.mymeo.ui.events.FinishRatingEvent;
import menu.mymeo.ui.events.OrderStateUpdated;
import menu.mymeo.ui.events.RateEvent;
import menu.mymeo.ui.events.RefreshContentEvent;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class CheckoutFragment extends BaseFragment {

    /**
     * Bound in onCreateView by ButterKnife.inject; the view injector throws if the layout has no
     * such view.
     */
    @InjectView(R.id.list) ListView list;

    /**
     * Filled by the Dagger members injector; supplies the currency, restaurant id and visit id
     * read below.
     */
    @Inject SharedPreferences prefs;
    @Inject VisitActionService vService;
    @Inject RestaurantsDatabase restaurantsDatabase;

    OrderItemsAdapter adapter;
    Button cardBT, cashBT;
    private TextView totalTV;
    /**
     * Pending payment request, cancelled in onDestroyView.
     */
    private Subscription askForBillSubscription;
    /**
     * Current order item stream, cancelled on pause and before each refresh starts a new one.
     */
    private Subscription getOrderItemsSubscription;
    Subscription restaurantRequest;

    public CheckoutFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_checkout, container, false);

        ButterKnife.inject(this, v);

        // Uses the same currency key and default as the total line in refresh, so the rows and the
        // total show one symbol.
        adapter = new OrderItemsAdapter(getActivity(), prefs.getString("menu.mymeo.restaurant.currency", "€"));

        LayoutInflater activityInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View footer = activityInflater.inflate(R.layout.footer_view_checkout, null, false);

        // The footer is added before setAdapter because older Android ListView versions reject
        // footers added after an adapter is set.
        list.addFooterView(footer);

        list.setAdapter(adapter);

        // The buttons and total live in the footer layout, so they are looked up there rather than
        // in the fragment root.
        cardBT = ButterKnife.findById(footer, R.id.payment_card);
        cashBT = ButterKnife.findById(footer, R.id.payment_cash);
        totalTV = ButterKnife.findById(footer, R.id.total_price);

        // Payment buttons stay hidden until the restaurant details are known
        cardBT.setVisibility(View.GONE);
        cashBT.setVisibility(View.GONE);

        cardBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card button sends the request type "pos" and the cash button sends "bill".
                callService("pos");
            }
        });

        cashBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callService("bill");
            }
        });

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts both requests on every resume, pairing with the unsubscribe in onPause.
        refresh();
    }

    /**
     * Sends the visit request on an io thread and handles the result on the main thread. A status
     * of "error" shows the failure toast. Any other status, null included, counts as success.
     */
    private void callService(String type) {
        askForBillSubscription = vService.visit(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EndlessObserver<VisitResponse>( ) {

                    @Override
                    public void onNext(VisitResponse res) {
                        if ("error".equals(res.getStatus())) {
                            Toast.makeText(CheckoutFragment.this.getActivity(), CheckoutFragment.this.getString(R.string.failed_ask_for_bill), Toast.LENGTH_SHORT).show();
                        } else {
                            bus.post(new BillRequestedEvent());
                            Toast.makeText(CheckoutFragment.this.getActivity(), CheckoutFragment.this.getString(R.string.success_ask_for_bill), Toast.LENGTH_SHORT).show();
                            // An absent hasRatedYet key counts as not rated, so the rating prompt
                            // shows in that case too.
                            if (!prefs.getBoolean("menu.mymeo.hasRatedYet", false)) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                builder.setTitle(R.string.wanna_rate);
                                builder.setMessage(R.string.wanna_rate_desc);
                                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // Accepting posts RateEvent(true); the leave prompt then
                                        // follows only if a FinishRatingEvent arrives later.
                                        bus.post(new RateEvent(true));
                                    }
                                });
                                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // Declining the rating skips straight to the leave prompt.
                                        askToLeave();
                                    }
                                });

                                builder.show();
                            }
                        }

                        Timber.d("Response: %s", res);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request shows the same toast as an "error" status.
                        e.printStackTrace();
                        Timber.e(e.getMessage());
                        Toast.makeText(getActivity(), getString(R.string.failed_ask_for_bill), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Subscribe
    public void onFinishRating(FinishRatingEvent fre) {
        askToLeave();
    }

    /**
     * Only "yes" posts CloseBillEvent; "no" has no listener, so it just dismisses the dialog and
     * nothing is posted.
     */
    private void askToLeave() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.wanna_leave);
        builder.setMessage(R.string.wanna_leave_desc);
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                bus.post(new CloseBillEvent());
            }
        });
        builder.setNegativeButton(R.string.no, null);

        builder.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The stream is stopped while paused so it cannot update views; onResume starts a fresh
        // one through refresh.
        if (getOrderItemsSubscription != null) {
            getOrderItemsSubscription.unsubscribe();
        }
    }

    @Override
    public void onDestroyView() {
        // The adapter and a pending payment request are released before the base class tears the
        // view down.
        adapter.onDestroy();
        if (askForBillSubscription != null) {
            askForBillSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Subscribe
    public void onRefresh(RefreshContentEvent rce){
        refresh();
    }

    @Subscribe
    public void onOrderStateUpdated(OrderStateUpdated osu){
        refresh();
    }

    /**
     * The restaurant lookup and the order item stream are independent, so a failure in one does
     * not stop the other from running.
     */
    private void refresh() {
        try {
            // A missing or non-numeric restaurant id makes parseInt throw, which the catch below
            // handles by showing both buttons.
            restaurantRequest = restaurantsDatabase.loadRestaurant(Integer.parseInt(prefs.getString("menu.mymeo.restaurantId", "")), new EndlessObserver<RestaurantDetail>() {
                @Override
                public void onNext(RestaurantDetail rd) {
                    // Once details arrive, cash is always offered; card is offered only when
                    // getCardPayment is exactly "1", and any other value, null included, hides it.
                    cashBT.setVisibility(View.VISIBLE);
                    if ("1".equals(rd.getCardPayment())) {
                        cardBT.setVisibility(View.VISIBLE);
                    } else {
                        cardBT.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    Timber.e(e.getMessage());
                    // If the details cannot be loaded, both buttons are shown so that paying stays
                    // possible.
                    cardBT.setVisibility(View.VISIBLE);
                    cashBT.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
            Timber.e(e, "failed to fetch restaurant info");
            cardBT.setVisibility(View.VISIBLE);
            cashBT.setVisibility(View.VISIBLE);
        }

        // A stream still running from an earlier refresh is replaced by this one.
        if (getOrderItemsSubscription != null) {
            getOrderItemsSubscription.unsubscribe();
        }
        getOrderItemsSubscription = OrdersDatabase.getAcceptedOrderItemsForVisitId(prefs.getString("menu.mymeo.visitId", ""))
                .map(new GroupedOrderItems())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EndlessObserver<List<OrderItem>>() {

                    @Override
                    public void onNext(List<OrderItem> res) {
                        Timber.d("res: %s", res);
                        // Each emission replaces the whole list rather than appending to it.
                        adapter.clear();
                        adapter.addAll(res);

                        // The total is the sum of price times quantity. For example, 2.5 × 3 plus
                        // 1.0 × 1 gives 8.5. An empty list leaves the starting value, shown as
                        // "0.0" followed by the currency.
                        BigDecimal total = BigDecimal.valueOf(0.0d);
                        for (OrderItem oi : res) {
                            BigDecimal item = BigDecimal.valueOf(oi.getPrice());
                            total = total.add(item.multiply(BigDecimal.valueOf(oi.getQuantity())));
                        }

                        totalTV.setText(total.toString() + prefs.getString("menu.mymeo.restaurant.currency", "€"));

                        // With no accepted items both buttons are disabled, so a bill cannot be
                        // requested for an empty order.
                        if (res.size() == 0) {
                            cardBT.setEnabled(false);
                            cashBT.setEnabled(false);
                        } else {
                            cardBT.setEnabled(true);
                            cashBT.setEnabled(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a stream error the list, total and button states keep their previous
                        // values.
                        e.printStackTrace();
                        Timber.e(e.getMessage());
                    }
                });
    }

}
