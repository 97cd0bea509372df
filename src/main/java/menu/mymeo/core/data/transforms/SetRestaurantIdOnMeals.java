/*
 * Stamps a restaurant id onto every nested category and every meal in the category tree, changing
 * it in place and returning the same list.
 */
package menu.mymeo.core.data.transforms;

import java.util.List;

import menu.mymeo.core.model.Category;
import menu.mymeo.core.model.Meal;

import rx.util.functions.Func1;

public final class SetRestaurantIdOnMeals implements Func1<List<Category>,List<Category>>  {

    private String restaurantId;

    public SetRestaurantIdOnMeals(String restaurantId) {
        this.restaurantId = restaurantId;
    }

    @Override
    public List<Category> call(List<Category> res) {
        for (Category c: res) {
            setRestaurantId(c, restaurantId);
        }
        return res;
    }

    public static void setRestaurantId(Category c, String restaurantId) {
        if (c.categories != null) {
            for (Category _c : c.categories) {
                // Only nested categories are set here, so the top-level categories passed to call
                // keep their own id, though the loop below still sets their meals.
                _c.setRestaurantId(restaurantId);
                setRestaurantId(_c, restaurantId);
            }
        }
        if (c.meals != null) {
            for (Meal m : c.meals) {
                m.setRestaurantId(restaurantId);
            }
        }
    }
}
