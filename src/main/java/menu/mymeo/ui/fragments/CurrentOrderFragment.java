/*
 * Shows the items of the open order in a swipeable list and sends them to the order service. Items
 * come from the current visit, or from an anonymous visit when no visit id is saved. refresh loads
 * items on an io thread, passes them through SortedOrderItems and then CombinableOrderItems, and
 * orderItemsReceived fills the adapter and switches the send button and note field on or off. Bus
 * events for deletion, content refresh and a successful send all lead back to refresh, and onPause
 * cancels any load or send still running. onSendOrder chains three steps: load the items, post
 * them with the note, then mark the opened order as waiting under the server's id. With selectable
 * set, the fragment acts as a picker: it hides the send button and posts OrderItemSelectedEvent
 * instead of MealSelectedEvent.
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
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

import menu.mymeo.R;
import menu.mymeo.core.data.OrdersDatabase;
import menu.mymeo.core.data.model.OrderItem;
import menu.mymeo.core.data.model.OrderRequest;
import menu.mymeo.core.data.model.OrderResponse;
import menu.mymeo.core.data.rx.EndlessObserver;
import menu.mymeo.core.data.services.OrderService;
import menu.mymeo.core.data.transforms.CombinableOrderItems;
import menu.mymeo.core.data.transforms.SortedOrderItems;
import menu.mymeo.core.model.Order;
import menu.mymeo.core.utils.JavaUtils;
import menu.mymeo.ui.adapters.OrderItemsAdapter;
import menu.mymeo.ui.android.fragments.BaseFragment;
import menu.mymeo.ui.android.views.SwipeListViewAdapter;
import menu.mymeo.ui.android.views.swipeablelistview.SwipeListView;
import menu.mymeo.ui.events.MealSelectedEvent;
import menu.mymeo.ui.events.OrderItemCombineEvent;
import menu.mymeo.ui.events.OrderItemDeletedEvent;
import menu.mymeo.ui.events.OrderItemSelectedEvent;
import menu.mymeo.ui.events.OrderSentSuccessfulEvent;
import menu.mymeo.ui.events.RefreshContentEvent;
import menu.mymeo.ui.events.RefreshCurrentOrderEvent;
import menu.mymeo.ui.events.SitToTableEvent;
import menu.mymeo.ui.utils.BundleInjector;
import menu.mymeo.ui.utils.InjectBundle;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import se.emilsjolander.sprinkles.CursorList;
import se.emilsjolander.sprinkles.Model;
import se.emilsjolander.sprinkles.ModelList;
import se.emilsjolander.sprinkles.Query;

import timber.log.Timber;

public class CurrentOrderFragment extends BaseFragment {

	@InjectView(R.id.list)
	SwipeListView list;

	@InjectBundle
	boolean selectable;

	@InjectBundle
	long orderItemId;

	OrderItemsAdapter adapter;

	/**
	 * Each field is overwritten on reuse. getOrdersSubscription is shared by refresh and by the
	 * first step of onSendOrder, so onPause can cancel only whichever of the two started last.
	 */
	private Subscription getOrdersSubscription, getOrderSubscription, sendOrderSubscription;

	@InjectView(R.id.send_order)
	Button sendOrderBT;

	@Inject
	SharedPreferences prefs;

	@Inject
	OrderService oService;

	/**
	 * Belongs to the list footer rather than the fragment layout, so it is looked up only after
	 * the footer is inflated.
	 */
	EditText noteET;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v              = inflater.inflate(R.layout.fragment_current_order, container, false);
		ButterKnife.inject(this, v);
		// Must run before selectable is read below, otherwise the flag would still be false.
		BundleInjector.inject(this, getArguments());

		// The currency symbol comes from preferences and falls back to the euro sign when none is
		// stored.
		adapter             = new OrderItemsAdapter(getActivity(), prefs.getString("menu.mymeo.restaurant.currency", "\u20ac"));
		adapter.setShowRelated(true);

		View footer = ((LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.footer_view_current_order, null, false);
		list.addFooterView(footer);

		list.setAdapter(adapter);

		list.setSwipeListViewListener(new SwipeListViewAdapter() {
			@Override
			public void onClickFrontView(int position) {
				OrderItem c = (OrderItem)adapter.getItem(position);
				Timber.d("selected %s", c.toString());
				// In picker mode the tapped item is handed back as a selection; otherwise its meal
				// is opened together with the item.
				if(selectable) {
					bus.post(new OrderItemSelectedEvent(c));
				} else {
					bus.post(new MealSelectedEvent(c.getMealId(), c));
				}
			}
		});

		if(selectable) {
			sendOrderBT.setVisibility(View.GONE);
		} else {
			sendOrderBT.setVisibility(View.VISIBLE);
		}

		// Looked up in footer, not in v, because the note field is part of the footer layout.
		noteET = ButterKnife.findById(footer, R.id.note);

		return v;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Reloads on every resume, which matches onPause cancelling the subscriptions.
		refresh();
	}


	@Override
	public void onPause() {
		super.onPause();

		// Each subscription may never have been created, for example when no send has happened
		// yet, hence the null checks.
		if(getOrdersSubscription != null) {
			getOrdersSubscription.unsubscribe();
		}
		if(getOrderSubscription != null) {
			getOrderSubscription.unsubscribe();
		}
		if(sendOrderSubscription != null) {
			sendOrderSubscription.unsubscribe();
		}
	}

	@Override
	public void onDestroyView() {
		adapter.onDestroy();
		super.onDestroyView();
	}

	@Subscribe
	public void onOrderItemDeleted(final OrderItemDeletedEvent oide) {
		// A null item is logged and ignored.
		if (oide.oi == null) {
			Timber.d("delete OrderItem, but is null, skipping");
		} else {
			// The item is deleted first. Its callback then queries for rows whose relatedId equals
			// the deleted item's id and deletes those too, and only after both deletes are swiped
			// rows closed and the list reloaded. If the query returns null, neither
			// closeOpenedItems nor refresh runs.
			oide.oi.deleteAsync(new Model.OnDeletedCallback() {
				@Override
				public void onDeleted() {
					final CursorList<OrderItem> related = Query.many(OrderItem.class, "select * from OrderItems where relatedId=?", oide.oi.getId()).get();
					if (related != null) {
						ModelList.from(related).deleteAllAsync(new ModelList.OnAllDeletedCallback() {
							@Override
							public void onAllDeleted() {
								Timber.d("deleted related meals: %s", related.asList());
								// The cursor is logged as a list before it is closed.
								related.close();
								list.closeOpenedItems();
								refresh();
							}
						});
					}
				}
			});
		}
	}

	@Subscribe
	public void onRefreshContent(RefreshContentEvent rce) {
		Timber.d("refresh content");
		refresh();
	}

	@Subscribe
	public void onOrderItemCombine(OrderItemCombineEvent oice) {
		Timber.d("COMBINE");
		// A combine event only closes swiped rows; it does not reload the list.
		list.closeOpenedItems();
	}

	@Subscribe
	public void onRefreshCurrentOrder(RefreshCurrentOrderEvent rcoe) {
		Timber.d("REFRESH");
		refresh();
	}

	@Subscribe
	public void onOrderSentSuccessfully(OrderSentSuccessfulEvent osse) {
		refresh();
	}

	/**
	 * An empty result, for example 0 items, disables the button, gives it the pressed background
	 * and hides the note. One or more items re-enable the button and show the note. The adapter is
	 * always cleared first, so old rows never mix with new ones.
	 */
	private void orderItemsReceived(List<OrderItem> res) {
		Timber.d("res: %s", res);
		adapter.clear();
		adapter.addAll(res);
		if (res.size() < 1) {
			sendOrderBT.setEnabled(false);
			sendOrderBT.setBackgroundResource(R.color.button_success_pressed_bg);
			noteET.setVisibility(View.GONE);
		} else {
			sendOrderBT.setEnabled(true);
			sendOrderBT.setBackgroundResource(R.drawable.button_success);
			noteET.setVisibility(View.VISIBLE);
		}
	}

	private void refresh() {
		// fetching data to fill adapter's arraylist
		if(JavaUtils.empty(prefs.getString("menu.mymeo.visitId", ""))) {
			Timber.d("fetching anonoymous");

			getOrdersSubscription = OrdersDatabase.getOpenedOrderItemsForAnonymousVisit()
					.map(new SortedOrderItems())
					.map(new CombinableOrderItems(selectable, orderItemId))
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new EndlessObserver<List<OrderItem>>() {
						@Override
						public void onNext(List<OrderItem> res) {
							orderItemsReceived(res);
						}

						@Override
						public void onError(Throwable e) {
							// Errors are only logged, so the list keeps what it showed before.
							Timber.e(JavaUtils.toString(e.getMessage()));
						}
					});

		} else {
			Timber.d("fetching for visit id %s", prefs.getString("menu.mymeo.visitId", ""));
			getOrdersSubscription = OrdersDatabase.getOpenedOrderItemsForVisitId(prefs.getString("menu.mymeo.visitId", ""))
					.map(new SortedOrderItems())
					.map(new CombinableOrderItems(selectable, orderItemId))
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new EndlessObserver<List<OrderItem>>() {
						@Override
						public void onNext(List<OrderItem> res) {
							orderItemsReceived(res);
						}

						@Override
						public void onError(Throwable e) {
							Timber.e(JavaUtils.toString(e.getMessage()));
						}
					});
		}
	}

	@OnClick(R.id.send_order)
	public void onSendOrder()  {
		// Without a visit id nothing is sent. OK posts SitToTableEvent(true), and cancel just
		// closes the dialog.
		if(JavaUtils.empty(prefs.getString("menu.mymeo.visitId", ""))) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle(R.string.missing_table_id);
			builder.setMessage(R.string.missing_table_id_desc);
			builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					bus.post(new SitToTableEvent(true));
				}
			});
			builder.setNegativeButton(R.string.cancel, null);
			builder.show();
		} else {
			String auth = prefs.getString("menu.mymeo.auth", "");
			// This count runs synchronously on the calling thread, and the cursor is closed as
			// soon as it has been counted.
			CursorList<Order> waiting = Query.many(Order.class, "select * from Orders o where o.visitId=? and o.state=?", prefs.getString("menu.mymeo.visitId", ""), "waiting").get();
			int count   = waiting.size();
			waiting.close();
			// Sending is blocked only when there is no auth token and at least one order of this
			// visit is waiting. For example, empty auth with 1 waiting order shows the dialog,
			// while a non-empty auth with 3 waiting orders still sends.
			if (JavaUtils.empty(auth) && (count >= 1)) {
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setTitle(R.string.you_have_pending_order);
				builder.setMessage(R.string.you_have_pending_order_desc);
				builder.setPositiveButton(R.string.ok, null);
				builder.show();
			} else {
				// 1. send order
				// 2. get order from Db
				buttonWait();
				// Unlike refresh, this load is neither sorted nor combined; the raw item list is
				// what gets posted.
				getOrdersSubscription = OrdersDatabase.getOpenedOrderItemsForVisitId(prefs.getString("menu.mymeo.visitId", ""))
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new EndlessObserver<List<OrderItem>>() {
						@Override
						public void onNext(List<OrderItem> res) {
							// The note text is read when the items arrive, not when the button was
							// pressed.
							sendOrderSubscription = oService.order(OrderRequest.create(res, noteET.getText().toString()))
								.subscribeOn(Schedulers.io())
								.observeOn(AndroidSchedulers.mainThread())
								.subscribe(new EndlessObserver<OrderResponse>() {
									@Override
									public void onNext(final OrderResponse orRes) {
										// An "error" status shows a toast and an "offline" status
										// shows a dialog. Any other status is treated as accepted.
										if("error".equals(orRes.getStatus())) {
											buttonRevert();
											Toast.makeText(getActivity(), getString(R.string.failed_send_order), Toast.LENGTH_SHORT).show();
										} else if ("offline".equals(orRes.getStatus())) {
											buttonRevert();
											new AlertDialog.Builder(getActivity())
													.setTitle(R.string.restaurant_offline)
													.setMessage(R.string.restaurant_offline_desc)
													.setPositiveButton(android.R.string.ok, null)
													.setIcon(android.R.drawable.ic_dialog_alert)
													.show();
										} else {
											// On acceptance, the opened order is loaded, marked
											// "waiting", given the server's id and saved. Then the
											// stored orderId is removed and
											// OrderSentSuccessfulEvent is posted, which also
											// triggers this fragment's own refresh.
											getOrderSubscription = OrdersDatabase.getOpenedOrderForVisitId(prefs.getString("menu.mymeo.visitId", ""))
												.subscribeOn(Schedulers.io())
												.observeOn(AndroidSchedulers.mainThread())
												.subscribe(new EndlessObserver<Order>() {
													@Override
													public void onNext(Order res) {
														Timber.d("Opened Order: %s", res);
														res.setState("waiting");
														res.setRemoteId(orRes.getId());
														res.save();
														// commit writes synchronously, so the id is gone
														// before the event is posted.
														prefs.edit().remove("menu.mymeo.orderId").commit();
														bus.post(new OrderSentSuccessfulEvent());
														buttonRevert();
														Toast.makeText(getActivity(), getString(R.string.order_sent), Toast.LENGTH_SHORT).show();
													}

													@Override
													public void onError(Throwable e) {
														buttonRevert();
														e.printStackTrace();
														Timber.e(e.getMessage());
													}
												});
										}
										// Logged whichever branch was taken.
										Timber.d("OrderResponse: %s", orRes);
									}

									@Override
									public void onError(Throwable e) {
										buttonRevert();
										e.printStackTrace();
										Timber.e(e.getMessage());
									}
								});
						}

						@Override
						public void onError(Throwable e) {
							buttonRevert();
							e.printStackTrace();
							Timber.e(e.getMessage());
						}
					});
				Timber.d("asking for bill");
			}
		}
	}

	/**
	 * Reverses buttonWait: the button is enabled again and gets its normal background and label
	 * back.
	 */
	private void buttonRevert() {
		sendOrderBT.setEnabled(true);
		sendOrderBT.setBackgroundResource(R.drawable.button_success);
		sendOrderBT.setText(getString(R.string.send_order));
	}

	/**
	 * Uses the same pressed background that orderItemsReceived shows for an empty order.
	 */
	private void buttonWait() {
		sendOrderBT.setText(getString(R.string.sending_order));
		sendOrderBT.setBackgroundResource(R.color.button_success_pressed_bg);
		sendOrderBT.setEnabled(false);
	}

	@Override
	public boolean ignoreTitle() {
		return true;
	}
}
