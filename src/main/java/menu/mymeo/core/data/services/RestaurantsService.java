package menu.mymeo.core.data.services;

import menu.mymeo.core.data.model.RestaurantDetailResponse;
import menu.mymeo.core.data.model.RestaurantsResponse;

import retrofit.http.GET;
import retrofit.http.Path;

import rx.Observable;

/**
 * Reads the list of restaurants and the details of a single one.
 */
public interface RestaurantsService {

    @GET("/api/v1/restaurants")
    Observable<RestaurantsResponse> getRestaurants();

    @GET("/api/v1/restaurants/{id}")
    Observable<RestaurantDetailResponse> getRestaurantDetail(@Path("id") int id);
}
