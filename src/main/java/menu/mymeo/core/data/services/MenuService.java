package menu.mymeo.core.data.services;

import menu.mymeo.core.data.model.MenuResponse;

import retrofit.http.GET;
import retrofit.http.Path;

import rx.Observable;

/**
 * Reads the menu of one restaurant as a tree of categories.
 */
public interface MenuService {

    @GET("/api/v1/menu/{restaurantId}")
    Observable<MenuResponse> getCategories(@Path("restaurantId") String restaurantId);
}
