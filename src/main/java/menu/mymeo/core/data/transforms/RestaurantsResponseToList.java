/*
 * Exposes a restaurants response's record array as a list through Arrays.asList, which is
 * fixed-size and backed by that array.
 */
package menu.mymeo.core.data.transforms;

import java.util.Arrays;
import java.util.List;

import menu.mymeo.core.data.model.RestaurantsResponse;
import menu.mymeo.core.model.Restaurant;

import rx.util.functions.Func1;

public final class RestaurantsResponseToList implements Func1<RestaurantsResponse, List<Restaurant>> {

    @Override
    public List<Restaurant> call(RestaurantsResponse response) {
        return Arrays.asList(response.getRecords());
    }

}
