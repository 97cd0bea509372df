/*
 * Shows one order: a header with its number, creation time and state, a list of its items read
 * from the local database, and a button that asks the order service for the order's current state.
 * onCreateView binds views, runs Dagger and bundle injection, and loads the order by orderRemoteId
 * when none was passed in. Items reload on each resume through an RxJava query on the io
 * scheduler, with results delivered on the main thread, and onPause cancels both that query and a
 * pending state request. When the remote state differs, it is saved to the order and the header is
 * repainted.
 */
package menu.mymeo.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.beardedhen.androidbootstrap.FontAwesomeText;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import menu.mymeo.R;
import menu.mymeo.core.data.OrdersDatabase;
import menu.mymeo.core.data.model.OrderDetailResponse;
import menu.mymeo.core.data.model.OrderItem;
import menu.mymeo.core.data.rx.EndlessObserver;
import menu.mymeo.core.data.services.OrderService;
import menu.mymeo.core.data.transforms.GroupedOrderItems;
import menu.mymeo.core.data.transforms.SortedOrderItems;
import menu.mymeo.core.model.Order;
import menu.mymeo.core.utils.JavaUtils;
import menu.mymeo.ui.MyMeoApplication;
import menu.mymeo.ui.adapters.OrderItemsAdapter;
import menu.mymeo.ui.android.fragments.BaseFragment;
import menu.mymeo.ui.events.OrderStateUpdated;
import menu.mymeo.ui.utils.BundleInjector;
import menu.mymeo.ui.utils.DateUtils;
import menu.mymeo.ui.utils.InjectBundle;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import se.emilsjolander.sprinkles.Query;

import timber.log.Timber;

public class OrderDetailFragment extends BaseFragment {

    @InjectView(R.id.order_name)
    TextView orderNameTV;
    @InjectView(R.id.order_date)
    TextView orderDateTV;
    @InjectView(R.id.state)
    TextView stateTV;
    @InjectView(R.id.state_icon)
    FontAwesomeText stateIconIV;
    @InjectView(R.id.list)
    ListView list;
    @InjectView(R.id.refresh)
    Button refreshBT;
    /**
     * BundleInjector fills this from the fragment's arguments in onCreateView; it is read only to
     * load the order when the order field is still null.
     */
    @InjectBundle
    String orderRemoteId;
    /**
     * Both subscriptions are kept so that onPause can cancel the item query and the state request.
     */
    Subscription getOrderItemsSubscription;
    private Subscription getOrderDetailSubscription;
    OrderItemsAdapter adapter;
    /**
     * Set by the one-argument constructor or loaded in onCreateView; refresh reads its id and
     * onRefresh its remoteId.
     */
    Order order;
    @Inject
    OrderService oService;

    public OrderDetailFragment(){
    }

    /**
     * The order is held in this field, and found again by orderRemoteId when the system re-creates
     * the fragment; refreshOrder leaves the header untouched when it is null.
     */
    public OrderDetailFragment(Order order){
        this.order = order;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_order_detail, container, false);
        // Views must be bound first, because refreshOrder and buttonRevert below write to these
        // fields.
        ButterKnife.inject(this, v);
        // Sets oService, which onRefresh needs once the button is clicked.
        MyMeoApplication.get(getActivity()).inject(this);
        BundleInjector.inject(this, getArguments());
        // A fragment made with the no-argument constructor, as on re-creation, gets its order here
        // through a Sprinkles query on the remote id, before the header is drawn.
        if (order == null) order = Query.one(Order.class, "select * from Orders where remoteId=?", orderRemoteId).get();

        Timber.d("order: %s", order);
        // The currency symbol is read from preferences under this key, or € when unset, and handed
        // to the adapter for the item rows.
        adapter = new OrderItemsAdapter(getActivity(), prefs.getString("menu.mymeo.restaurant.currency", "€") );
        list.setAdapter(adapter);

        // The header is drawn from the locally stored state straight away, and the button starts
        // idle and enabled.
        refreshOrder();
        buttonRevert();

        return v;
    }

    @OnItemClick(R.id.list)
    public void onClickOrderItem(int position){

    }

    @Override
    public void onResume() {
        super.onResume();
        // Items are reloaded each time the fragment returns to the front, and onPause cancels the
        // query and a pending state request, whose button is reverted here.
        refresh();
        buttonRevert();
    }

    /**
     * Picks the header's colours, label and icon from the state string: 'waiting' gets a clock in
     * brand gray, 'accepted' a check in the success colour, and 'closed' a times icon in red with
     * the declined label. Any other value, null included, hides the state label and leaves the
     * icon and name colour as they were.
     */
    private void refreshOrder(){
        if(order != null){
            if("waiting".equals(order.getState())){
                orderNameTV.setTextColor(getActivity().getResources().getColor(R.color.brand_red));
                stateTV.setText(R.string.order_state_waiting);
                stateTV.setTextColor(getActivity().getResources().getColor(R.color.brand_gray));

                stateIconIV.setIcon("fa-clock-o");
                stateIconIV.setTextColor(getActivity().getResources().getColor(R.color.brand_gray));
                stateTV.setVisibility(View.VISIBLE);
            }
            else if("accepted".equals(order.getState())){
                orderNameTV.setTextColor(getActivity().getResources().getColor(R.color.brand_success));
                stateTV.setText(R.string.order_state_accpeted);
                stateTV.setTextColor(getActivity().getResources().getColor(R.color.brand_success));

                stateIconIV.setIcon("fa-check");
                stateIconIV.setTextColor(getActivity().getResources().getColor(R.color.brand_success));
                stateTV.setVisibility(View.VISIBLE);
            }
            else if("closed".equals(order.getState())){
                orderNameTV.setTextColor(getActivity().getResources().getColor(R.color.brand_gray));
                stateTV.setText(R.string.order_state_declined);
                stateTV.setTextColor(getActivity().getResources().getColor(R.color.brand_red));

                stateIconIV.setIcon("fa-times");
                stateIconIV.setTextColor(getActivity().getResources().getColor(R.color.brand_red));
                stateTV.setVisibility(View.VISIBLE);
            }
            else {
                stateTV.setVisibility(View.GONE);
            }

            // Shows the local id, not the remote one: an order with id 42 reads 'Order #42'.
            orderNameTV.setText(String.format("Order #%s", order.getId()));
            orderDateTV.setText(DateUtils.formatFullDateTime(getActivity(), order.getCreated()));
        }
    }

    /**
     * Handles OrderStateUpdated from the Otto bus; only the header is repainted, from the order
     * held in memory.
     */
    @Subscribe
    public void onOrderRefresh(OrderStateUpdated osu){
        Timber.d("should do refresh");
        refreshOrder();
    }

    private void refresh() {
        // The id is made a string by concatenation, e.g. 42 becomes "42"; rows are grouped and
        // then sorted before reaching the list, and each emission replaces the adapter's whole
        // contents.
        getOrderItemsSubscription = OrdersDatabase.getOrderItemsForOrderId(""+order.getId())
                .map(new GroupedOrderItems()).map(new SortedOrderItems())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EndlessObserver<List<OrderItem>>(){
                    @Override
                    public void onNext(List<OrderItem> res) {
                        Timber.d("res: %s", res);
                        adapter.clear();
                        adapter.addAll(res);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Timber.e(e.getMessage());
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // A subscription is null when its request never started, for example when refresh was
        // never clicked.
        if(getOrderItemsSubscription != null){
            getOrderItemsSubscription.unsubscribe();
        }
        if(getOrderDetailSubscription != null){
            getOrderDetailSubscription.unsubscribe();
        }
    }

    /**
     * Restores the idle button; it runs on create, on resume, and at the end of every state
     * request, whether it succeeds or fails.
     */
    private void buttonRevert(){
        refreshBT.setEnabled(true);
        refreshBT.setBackgroundResource(R.drawable.button_success);
        refreshBT.setText(getString(R.string.refresh));
    }

    /**
     * The disabled button keeps a second request from starting while one is pending.
     */
    private void buttonWait(){
        refreshBT.setText("...");
        refreshBT.setBackgroundResource(R.color.button_success_pressed_bg);
        refreshBT.setEnabled(false);
    }

    @OnClick(R.id.refresh)
    public void onRefresh(){
        buttonWait();
        // The request runs on the io scheduler and its result comes back on the main thread, where
        // the views and the order are changed.
        getOrderDetailSubscription = oService.detail(order.getRemoteId()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EndlessObserver<OrderDetailResponse>(){
                    @Override
                    public void onNext(OrderDetailResponse res) {
                        Timber.d("res: %s", res);
                        // remote state codes to local state names
                        HashMap<String, String> mapping =new HashMap<>();

                        // For example, remote "2" becomes "accepted"; a code not in the map gives
                        // null.
                        mapping.put("1", "waiting");
                        mapping.put("2", "accepted");
                        mapping.put("3", "closed");

                        Timber.d("local state: %s, remote state: %s", order.getState(), res.getRecord().getState());

                        // Only a changed state is set, written with save, and repainted, so an
                        // unchanged state costs no database write.
                        if(!JavaUtils.equals(order.getState(), mapping.get(res.getRecord().getState()))){
                            order.setState(mapping.get(res.getRecord().getState()));
                            Timber.d("changing to: %s", mapping.get(res.getRecord().getState()));
                            order.save();
                            refreshOrder();
                        }

                        buttonRevert();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Timber.e(e.getMessage());

                        buttonRevert();
                    }
                });
    }

}
