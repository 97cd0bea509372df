/*
 * Predicate that passes a restaurant only when its visibility value is exactly the string "1"; a
 * null value fails.
 */
package menu.mymeo.core.data.transforms;

import menu.mymeo.core.model.Restaurant;

import rx.util.functions.Func1;

public class RestaurantFilter implements Func1<Restaurant, Boolean> {


    public RestaurantFilter() {
    }

    @Override
    public Boolean call(Restaurant restaurant) {
        return "1".equals(restaurant.getIsVisible());
    }

}
