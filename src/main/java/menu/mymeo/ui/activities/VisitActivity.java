/*
 * Shows a loader and sends the scanned code and the stored registration id to VisitService on an
 * io thread. The response is delivered on the main thread to a PublishSubject, whose observer
 * picks the result code. On success handleVisit writes the ids to preferences and loads the
 * restaurant detail. It then reuses the first stored Order or creates one, and deletes order items
 * of other restaurants. Both subscriptions are kept in fields and released in onDestroy.
 */
package menu.mymeo.ui.activities;

import android.content.SharedPreferences;
import android.os.Bundle;

import butterknife.ButterKnife;

import java.util.Date;

import javax.inject.Inject;

import menu.mymeo.R;
import menu.mymeo.core.data.RestaurantsDatabase;
import menu.mymeo.core.data.model.OrderItem;
import menu.mymeo.core.data.model.VisitResponse;
import menu.mymeo.core.data.rx.EndlessObserver;
import menu.mymeo.core.data.services.VisitService;
import menu.mymeo.core.model.Order;
import menu.mymeo.core.model.RestaurantDetail;
import menu.mymeo.core.utils.JavaUtils;
import menu.mymeo.ui.android.activities.BaseActivity;
import menu.mymeo.ui.fragments.LoaderFragment;
import menu.mymeo.ui.utils.BundleInjector;
import menu.mymeo.ui.utils.InjectBundle;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

import se.emilsjolander.sprinkles.ModelList;
import se.emilsjolander.sprinkles.Query;

import timber.log.Timber;

/**
 * Turns a scanned code into a visit and writes the visit, restaurant and order ids to preferences.
 * Result codes are RESULT_WRONG_CODE (99) for status "error", RESULT_OFFLINE (100) for "offline",
 * and RESULT_CANCELED on a request error, the restaurant load's included.
 */
public class VisitActivity extends BaseActivity {
	public static int RESULT_WRONG_CODE = 99;
	public static int RESULT_OFFLINE = 100;
	Subscription sub;
	/**
	 * Null until a successful response starts the restaurant load.
	 */
	private Subscription request;
	@InjectBundle String scannedCode;

	@Inject SharedPreferences prefs;
	@Inject VisitService service;
	@Inject RestaurantsDatabase restaurantsDatabase;

	public VisitActivity() {
		super(R.string.app_name);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_visit);
		ButterKnife.inject(this);
		BundleInjector.inject(this, getIntent().getExtras());

		Timber.d("Table ID: %s", scannedCode);

		switchContent(new LoaderFragment(), false);
		// The observer subscribes to the subject, so sub can detach it in onDestroy while the
		// service call feeds the subject.
		PublishSubject<VisitResponse> req = PublishSubject.create();
		sub = req.subscribe(new EndlessObserver<VisitResponse>() {
			@Override
			public void onNext(VisitResponse res) {
				Timber.d("response: %s", res);
				if ("error".equals(res.getStatus())) {
					Timber.d("wrong code %s", res);
					setResult(RESULT_WRONG_CODE);
					finish();
				} else if ("offline".equals(res.getStatus())) {
					Timber.d("wrong code %s", res);
					setResult(RESULT_OFFLINE);
					finish();
				} else {
					// Success does not finish here. finish() runs only once the restaurant load in
					// handleVisit ends.
					handleVisit(res);
					setResult(RESULT_OK);
				}
				Timber.d("Response: %s", res);
			}

			@Override
			public void onError(Throwable e) {
				e.printStackTrace();
				setResult(RESULT_CANCELED);
				finish();
			}
		});

		// An empty string is sent when no registration id is stored.
		String gcmId = prefs.getString("menu.mymeo.regId", "");
		service.visit(scannedCode, gcmId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(req);
	}

	private void handleVisit(VisitResponse res) {
		// Each edit uses commit(), which writes synchronously before the next step runs.
		prefs.edit().putString("menu.mymeo.visitId", res.getId()).commit();

		if ("offline".equals(res.getStatus())) {
			prefs.edit().putString("menu.mymeo.visitId", "0").commit();
		}

		prefs.edit().putString("menu.mymeo.restaurantId", res.getIdRestaurant()).commit();
		prefs.edit().putBoolean("menu.mymeo.justScanned", true).commit();
		Timber.d("handling visit: %s", res.toString());

		request = restaurantsDatabase.loadRestaurant(
				Integer.parseInt(res.getIdRestaurant()), new EndlessObserver<RestaurantDetail>() {
					@Override
					public void onNext(RestaurantDetail rd) {
						// The flag is true only for the value "1"; any other value, null included,
						// stores false.
						prefs.edit().putBoolean("menu.mymeo.restaurant.passive", "1".equals(rd.getIsReadonly())).commit();
						ModelList<Order> orders = ModelList.from(Query.many(Order.class, "select * from Orders").get());
						// Only the first row of an unordered query is reused. With two stored
						// orders, one is updated and the other is left as it was.
						if (orders.size() > 0) {
							Order o = orders.get(0);
							o.setVisitId(res.getId());
							o.setRestaurantId(res.getIdRestaurant());
							o.save();
							prefs.edit().putString("menu.mymeo.orderId", o.getId() + "").commit();

							ModelList<OrderItem> orderItems = ModelList.from(Query.many(OrderItem.class, "select * from OrderItems").get());
							if (orderItems.size() > 0) {
								// Delete all OrderItems belonging to another restaurant
								for (OrderItem oi : orderItems) {
									// With items for restaurants "4" and "9" and a visit to "4",
									// only the "9" item is deleted.
									if (!JavaUtils.equals(oi.getRestaurantId(), res.getIdRestaurant())) {
										oi.delete();
									}
								}
							}
						} else {
							// No order was stored, so a new one is opened for this visit and
							// restaurant.
							Order o = new Order();
							o.setCreated(new Date());
							o.setRestaurantId(res.getIdRestaurant());
							o.setVisitId(res.getId());
							o.setState("opened");
							o.save();
							prefs.edit().putString("menu.mymeo.orderId", o.getId() + "").commit();
						}
						// Finishes after every write, keeping the RESULT_OK set after handleVisit
						// returned.
						finish();
					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
						Timber.e(e.getMessage());
						setResult(RESULT_CANCELED);
						finish();
					}
				});
	}

	public void onDestroy() {
		super.onDestroy();
		// sub is always set in onCreate; request is set only after a success, hence the null
		// check.
		sub.unsubscribe();
		// The restaurant load runs on while paused, so its order update and finish() still run.
		if (request != null) {
			request.unsubscribe();
		}
	}
}
