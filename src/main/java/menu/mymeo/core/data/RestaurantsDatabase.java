/*
 * Caches restaurant lists per section and restaurant details per id, and merges loads of the same
 * key into one service call while a call is running. Each load method first sends any cached value
 * straight to the caller. It then subscribes the caller to the PublishSubject already running for
 * that key, or creates and registers a new one and starts the service pipeline on the io
 * scheduler, with results observed on the Android main thread. A side observer stores each result
 * in the cache and removes the subject from the running-request map when the stream ends.
 */
package menu.mymeo.core.data;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import menu.mymeo.core.data.rx.EndObserver;
import menu.mymeo.core.data.services.RestaurantsService;
import menu.mymeo.core.data.transforms.RestaurantDetailResponseToRestaurantDetail;
import menu.mymeo.core.data.transforms.RestaurantFilter;
import menu.mymeo.core.data.transforms.RestaurantsResponseToList;
import menu.mymeo.core.model.Restaurant;
import menu.mymeo.core.model.RestaurantDetail;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.util.functions.Func1;

public class RestaurantsDatabase {

    /**
     * Holds the last list emitted for each section and is never cleared here, so a later load
     * shows this older list first and then the fresh one.
     */
    private final Map<Integer, List<Restaurant>> restaurantsCache = new LinkedHashMap<>();
    private final Map<Integer, RestaurantDetail> detailsCache = new LinkedHashMap<>();
    
    /**
     * Holds the requests that are running, by key; an entry lives from the start of a load until
     * the side observer's onEnd removes it.
     */
    private final Map<Integer, PublishSubject<RestaurantDetail>> detailRequests = new LinkedHashMap<>();
    private final Map<Integer, PublishSubject<List<Restaurant>>> restaurantsRequests = new LinkedHashMap<>();
    private final RestaurantsService restaurantsService;

    @Inject
	public  RestaurantsDatabase(RestaurantsService restaurantsService) {
        this.restaurantsService = restaurantsService;
    }

    /**
     * Get the list of restaurants.
     * <p/>
     * This first emits any cached list and then joins the running request
     * or starts requesting from service.
     */
    
    public Subscription loadRestaurants(final Integer section, Observer<List<Restaurant>> observer) {

        Subscription subscription;

        // The cached list is sent synchronously before any subscription, so one observer can get
        // two onNext calls: the cached list, then the fresh one.
        List<Restaurant> cached = restaurantsCache.get(section);
        if (cached != null) {
            observer.onNext(cached);
        }

        PublishSubject<List<Restaurant>> request = restaurantsRequests.get(section);

        // A second caller for the same section only joins the running subject, and a
        // PublishSubject replays nothing, so that caller gets only items emitted after this point.
        if (request != null) {
            subscription = request.subscribe(observer);
        }
        else {

            request = PublishSubject.create();
            restaurantsRequests.put(section, request);
            // The caller is subscribed before the service call starts below, so the result cannot
            // arrive before the caller is listening.
            subscription = request.subscribe(observer);

            request.subscribe(new EndObserver<List<Restaurant>>() {
                @Override
                public void onEnd() {
                    restaurantsRequests.remove(section);
                }

                @Override
                public void onNext(List<Restaurant> restaurants) {
                    restaurantsCache.put(section, restaurants);
                }
            });

            // getRestaurants takes no section, so the section only keys the cache and the request
            // map. The list is flattened to single restaurants so RestaurantFilter can drop some,
            // then toList regathers them into one list. For example, 5 restaurants of which the
            // filter keeps 3 give one emitted list of 3.
            restaurantsService.getRestaurants()
            			  .map(new RestaurantsResponseToList())
            			  .flatMap(new Func1<List<Restaurant>, Observable<Restaurant>>() {

                    @Override
                    public Observable<Restaurant> call(List<Restaurant> restaurants) {
                        return Observable.from(restaurants);
                    }

                })
                .filter(new RestaurantFilter())
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(request);

        }

        return subscription;
    }

    /**
     * Get a single restaurant's details.
     * <p/>
     * This first emits any cached details and then joins the running request
     * or starts requesting from service.
     */
    public Subscription loadRestaurant(final Integer id, Observer<RestaurantDetail> observer) {

        Subscription subscription;

        // As with lists, a cached detail goes out at once, so the observer may get it and then a
        // fresh copy.
        RestaurantDetail cached = detailsCache.get(id);
        if (cached != null) {
            observer.onNext(cached);
        }

        PublishSubject<RestaurantDetail> request = detailRequests.get(id);

        if (request != null) {
            subscription = request.subscribe(observer);
        }
        else {

            request = PublishSubject.create();
            detailRequests.put(id, request);
            subscription = request.subscribe(observer);

            request.subscribe(new EndObserver<RestaurantDetail>() {
                    @Override
                    public void onEnd() {
                        detailRequests.remove(id);
                    }

                @Override
                public void onNext(RestaurantDetail detail) {
                    detailsCache.put(id, detail);
                }

            });

            // Unlike the list path, the detail response is mapped straight to one
            // RestaurantDetail, with no filtering step.
            restaurantsService.getRestaurantDetail(id)
                          .map(new RestaurantDetailResponseToRestaurantDetail())
                          .subscribeOn(Schedulers.io())
                          .observeOn(AndroidSchedulers.mainThread())
                          .subscribe(request);
        }

        return subscription;
    }

}
