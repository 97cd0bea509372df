/*
 * Lists the past orders of the current visit and posts a tapped order on the event bus. refresh
 * takes the visit id from SharedPreferences, reads that visit's orders on the io scheduler, and
 * replaces the adapter's contents on the main thread. It runs on resume and whenever an order is
 * sent or changes state, and onPause cancels a pending read.
 */
package menu.mymeo.ui.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnItemClick;

import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

import menu.mymeo.R;
import menu.mymeo.core.data.OrdersDatabase;
import menu.mymeo.core.data.rx.EndlessObserver;
import menu.mymeo.core.model.Order;
import menu.mymeo.core.utils.JavaUtils;
import menu.mymeo.ui.adapters.OrdersAdapter;
import menu.mymeo.ui.android.fragments.BaseFragment;
import menu.mymeo.ui.events.OrderSelectedEvent;
import menu.mymeo.ui.events.OrderSentSuccessfulEvent;
import menu.mymeo.ui.events.OrderStateUpdated;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class PastOrdersFragment extends BaseFragment{
	
	@InjectView(R.id.list)
	ListView list;
	@Inject
	SharedPreferences prefs;

	OrdersAdapter adapter;
	private Subscription getOrdersSubscription;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_past_orders, container, false);
		ButterKnife.inject(this, v);
		adapter = new OrdersAdapter(getActivity());

		list.setAdapter(adapter);

		return v;
	}

	@OnItemClick(R.id.list)
	public void onOrderSelected(int position){
		// The item at the clicked position is cast to Order and posted as an OrderSelectedEvent.
		Order o = (Order)adapter.getItem(position);
		bus.post(new OrderSelectedEvent(o));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with the adapter created in onCreateView, ending it when the view goes away.
		adapter.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		if(getOrdersSubscription != null){
			getOrdersSubscription.unsubscribe();
		}
	}

	private void refresh(){
		// An unset visit id reads as the empty string and takes the empty branch, where only an
		// error is logged and the list keeps its contents.
		String visitId = prefs.getString("menu.mymeo.visitId", "");
		if(JavaUtils.empty(visitId)){
			Timber.e("empty visit ID");
		}
		else {
			// A query still running from an earlier refresh is replaced by this one.
			if(getOrdersSubscription != null){
				getOrdersSubscription.unsubscribe();
			}
			getOrdersSubscription = OrdersDatabase.getPastOrdersForVisitId(visitId)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new EndlessObserver<List<Order>>(){
						@Override
						public void onNext(List<Order> res) {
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
	}

	@Subscribe
	public void onOrderSentSuccessfully(OrderSentSuccessfulEvent osse){
		refresh();
	}

	/**
	 * Sent and state-changed events both reload the whole list from the database.
	 */
	@Subscribe
	public void onOrderStateUpdated(OrderStateUpdated osu){
		refresh();
	}

	@Override
	public void onResume() {
		super.onResume();
		refresh();
	}

	@Override
	public boolean ignoreTitle() {
		return true;
	}
}
