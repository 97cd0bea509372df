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

/**
 * Caches the last result per key and shares one running request per key, so concurrent callers for
 * the same key cause a single service call.
 */
public class RestaurantsDatabase {

    private final Map<Integer, List<Restaurant>> galleryCache = new LinkedHashMap<>();
    private final Map<Integer, RestaurantDetail> detailsCache = new LinkedHashMap<>();
    
    /**
     * An entry exists only while its request is running; it is removed when the request ends, so
     * the next call after that starts a fresh fetch.
     */
    private final Map<Integer, PublishSubject<RestaurantDetail>> detailRequests = new LinkedHashMap<>();
    private final Map<Integer, PublishSubject<List<Restaurant>>> galleryRequests = new LinkedHashMap<>();
    private final RestaurantsService galleryService;

    @Inject
	public  RestaurantsDatabase(RestaurantsService galleryService) {
        this.galleryService = galleryService;
    }

    /**
     * Get the list of restaurants.
     * <p/>
     * This first emits any cached list and then joins the running request
     * or starts requesting from service.
     */
    
    public Subscription loadRestaurants(final Integer section, Observer<List<Restaurant>> observer) {

        Subscription subscription;

        List<Restaurant> images = galleryCache.get(section);
        // The cached value is delivered synchronously before any request, so an observer can get
        // onNext twice: the cached list, then the fresh one.
        if (images != null) {
            observer.onNext(images);
        }

        PublishSubject<List<Restaurant>> galleryRequest = galleryRequests.get(section);

        // A PublishSubject does not replay, so a joining observer sees only what the running
        // request emits after this point.
        if (galleryRequest != null) {
            subscription = galleryRequest.subscribe(observer);
        }
        else {

            galleryRequest = PublishSubject.create();
            // The subject is registered and subscribed before the service call is made, so later
            // callers can join and no emission is missed.
            galleryRequests.put(section, galleryRequest);
            subscription = galleryRequest.subscribe(observer);

            // This internal subscriber refreshes the cache on each result and clears the
            // running-request entry when the request ends.
            galleryRequest.subscribe(new EndObserver<List<Restaurant>>() {
                @Override
                public void onEnd() {
                    galleryRequests.remove(section);
                }

                @Override
                public void onNext(List<Restaurant> images) {
                    galleryCache.put(section, images);
                }
            });

            // Every section triggers the same service call; the section value only keys the cache
            // and request maps.
            galleryService.getRestaurants()
            			  .map(new RestaurantsResponseToList())
            			  .flatMap(new Func1<List<Restaurant>, Observable<Restaurant>>() {

                    @Override
                    public Observable<Restaurant> call(List<Restaurant> images) {
                        return Observable.from(images);
                    }

                })
                .filter(new RestaurantFilter())
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(galleryRequest);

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

        RestaurantDetail images = detailsCache.get(id);
        if (images != null) {
            observer.onNext(images);
        }

        PublishSubject<RestaurantDetail> galleryRequest = detailRequests.get(id);

        if (galleryRequest != null) {
            subscription = galleryRequest.subscribe(observer);
        }
        else {

            galleryRequest = PublishSubject.create();
            detailRequests.put(id, galleryRequest);
            subscription = galleryRequest.subscribe(observer);

            galleryRequest.subscribe(new EndObserver<RestaurantDetail>() {
                    @Override
                    public void onEnd() {
                        detailRequests.remove(id);
                    }

                @Override
                public void onNext(RestaurantDetail images) {
                    detailsCache.put(id, images);
                }

            });

            // This follows the same pattern as loadRestaurants, keyed by restaurant id.
            galleryService.getRestaurantDetail(id)
                          .map(new RestaurantDetailResponseToRestaurantDetail())
                          .subscribeOn(Schedulers.io())
                          .observeOn(AndroidSchedulers.mainThread())
                          .subscribe(galleryRequest);
        }

        return subscription;
    }

}
