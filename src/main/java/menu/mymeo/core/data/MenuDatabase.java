/*
 * Fetches a restaurant's categories from MenuService and runs them through a fixed chain of
 * transforms. It then optionally drops hidden categories and publishes the resulting list on the
 * main thread. loadMenu replays any cached list for the key and then joins the pending request for
 * that key or starts one. Starting a request reads the visit's opened order items from the local
 * database first, because SetCountsOnMeals is built from them.
 */
package menu.mymeo.core.data;

import android.content.SharedPreferences;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import menu.mymeo.core.data.model.OrderItem;
import menu.mymeo.core.data.rx.EndObserver;
import menu.mymeo.core.data.services.MenuService;
import menu.mymeo.core.data.transforms.MenuResponseToList;
import menu.mymeo.core.data.transforms.SaveCurrencySymbol;
import menu.mymeo.core.data.transforms.SetAvailabilityOnMeals;
import menu.mymeo.core.data.transforms.SetCategoryImagePathOnMeals;
import menu.mymeo.core.data.transforms.SetCountsOnMeals;
import menu.mymeo.core.data.transforms.SetRestaurantIdOnMeals;
import menu.mymeo.core.data.transforms.SetSideDishCategory;
import menu.mymeo.core.model.Category;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.util.functions.Func1;

import se.emilsjolander.sprinkles.Query;

/**
 * Cache plus pending requests per restaurant and side-dish flag. Concurrent loads of one restaurant
 * with the same flag share a single getCategories call.
 */
public class MenuDatabase {
	/**
	 * Keys have the form restaurantId + ":" + flag; for example, restaurant "42" without side
	 * dishes caches under "42:false".
	 */
	private final Map<String, List<Category>> menuCache = new LinkedHashMap<String, List<Category>>();
	/**
	 * An entry exists only while a request is in flight; the EndObserver removes it so the next
	 * load fetches again.
	 */
	private final Map<String, PublishSubject<List<Category>>> menuRequests = new LinkedHashMap<String, PublishSubject<List<Category>>>();
	private final MenuService                                 menuService;
    private SharedPreferences prefs;

	@SuppressWarnings("unused") // Used by Dagger generated code.
	@Inject
	public MenuDatabase(MenuService menuService, SharedPreferences prefs) {
		this.menuService = menuService;
        this.prefs = prefs;
	}

	public Subscription loadMenu(final String restaurantId, final Observer<List<Category>> observer) {
        // Defaults to excluding hidden categories.
        return loadMenu(restaurantId, false, observer);
	}

	public Subscription loadMenu(final String restaurantId, final boolean includeSideDishes, final Observer<List<Category>> observer) {
		// The flag is part of the key, so a load never gets a list filtered for the other flag.
		final String key = restaurantId + ":" + includeSideDishes;
		List<Category> cached = this.menuCache.get(key);
		if (cached != null) {
			// Delivered before any fetch, so the observer may first see the stale list and then
			// the fresh one.
			observer.onNext(cached);
		}

		PublishSubject<List<Category>> request = this.menuRequests.get(key);
		Subscription subscription;
		if (request != null) {
			subscription = request.subscribe(observer);
		} else {
			request = PublishSubject.create();
			this.menuRequests.put(key, request);
			// The caller subscribes before the service call starts, because a PublishSubject does
			// not replay an emission that has already happened.
			subscription = request.subscribe(observer);

			request.subscribe(new EndObserver<List<Category>>() {
				@Override
				public void onEnd() {
					MenuDatabase.this.menuRequests.remove(key);
				}

				@Override
				public void onNext(List<Category> categories) {
					MenuDatabase.this.menuCache.put(key, categories);
				}
			});

            // This query runs synchronously on the calling thread, not on the io scheduler. With
            // no stored visit id it binds an empty string as the visitId.
            final List<OrderItem> orderItems = Query.many(OrderItem.class, "select oi.* from Orders o, OrderItems oi where o.id=oi.orderId and o.visitId=? and o.state=?", prefs.getString("menu.mymeo.visitId", ""), "opened").get().asList();
            // The maps apply in this order to the service response, and the flatMap below needs
            // the last one to yield a List<Category>.
            menuService.getCategories(restaurantId)
                    .map(new SaveCurrencySymbol(prefs, restaurantId))
				    .map(new MenuResponseToList())
                    .map(new SetCategoryImagePathOnMeals())
                    .map(new SetCountsOnMeals(orderItems))
                    .map(new SetSideDishCategory())
                    .map(new SetRestaurantIdOnMeals(restaurantId))
                    .map(new SetAvailabilityOnMeals())
					.flatMap(new Func1<List<Category>, Observable<Category>>() {
						@Override
						public Observable<Category> call(List<Category> categories) {
							return Observable.from(categories);
						}
					})
					.filter(new Func1<Category, Boolean>() {
						@Override
						public Boolean call(Category category) {
							// Keeps a category if side dishes are requested or if its isHidden is
							// anything but "1", including null. For example, with the flag false,
							// isHidden "1" is dropped and "0" is kept.
							return includeSideDishes || !"1".equals(category.getIsHidden());
						}
					})
					.toList()
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(request);
		}
		// Unsubscribing only detaches this observer from the subject; the shared fetch keeps
		// running for the others.
		return subscription;
	}
}
