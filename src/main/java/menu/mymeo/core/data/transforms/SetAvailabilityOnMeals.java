/*
 * Identity step over a category list: it returns the same list without touching any category or
 * meal.
 */
package menu.mymeo.core.data.transforms;

import java.util.List;

import menu.mymeo.core.model.Category;

import rx.util.functions.Func1;

public class SetAvailabilityOnMeals implements Func1<List<Category>, List<Category>> {

    public SetAvailabilityOnMeals() {
    }

    @Override
    public List<Category> call(List<Category> categories) {
        return categories;
    }
}
