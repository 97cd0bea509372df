/*
 * Unwraps a restaurant detail response to the single record it carries, for use as a mapping step
 * in an RxJava chain.
 */
package menu.mymeo.core.data.transforms;

import menu.mymeo.core.data.model.RestaurantDetailResponse;
import menu.mymeo.core.model.RestaurantDetail;

import rx.util.functions.Func1;

public class RestaurantDetailResponseToRestaurantDetail implements Func1<RestaurantDetailResponse, RestaurantDetail> {

    @Override
    public RestaurantDetail call(RestaurantDetailResponse res) {
        return res.getRecord();
    }

}
