/*
 * Copies each category's side-dish category onto the meals it directly holds, recursing through
 * subcategories, changing them in place and returning the same list.
 */
package menu.mymeo.core.data.transforms;

import java.util.List;

import menu.mymeo.core.model.Category;
import menu.mymeo.core.model.Meal;

import rx.util.functions.Func1;

public class SetSideDishCategory implements Func1<List<Category>, List<Category>> {

    public SetSideDishCategory() {
    }

    @Override
    public List<Category> call(List<Category> res) {
        for (Category c: res) {
            setSideDishCategory(c);
        }
        return res;
    }


    public static void setSideDishCategory(Category c) {
        if (c.categories != null) {
            for (Category _c : c.categories) {
                setSideDishCategory(_c);
            }
        }
        if (c.meals != null) {
            for (Meal m : c.meals) {
                // A meal in a nested category takes that nested category's value, not the value of
                // the top-level one.
                m.setSideDishCategory(c.getSideDishCategory());
            }
        }
    }

}
