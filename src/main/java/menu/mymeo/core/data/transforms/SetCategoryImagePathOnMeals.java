/*
 * Walks the category tree in place, gives every meal the image path of the category that directly
 * holds it, and returns the same list.
 */
package menu.mymeo.core.data.transforms;

import java.util.List;

import menu.mymeo.core.model.Category;
import menu.mymeo.core.model.Meal;

import rx.util.functions.Func1;

public final class SetCategoryImagePathOnMeals implements Func1<List<Category>,List<Category>>  {

    @Override
    public List<Category> call(List<Category> res) {
        for (Category c: res) {
            setCategoryImagePath(c);
        }
        return res;
    }

    public static void setCategoryImagePath(Category c) {
        // Subcategories are handled by recursion, so each subcategory's meals take that
        // subcategory's path, not the path of a parent.
        if (c.categories != null) {
            for (Category _c : c.categories) {
                setCategoryImagePath(_c);
            }
        }
        if (c.meals != null) {
            for (Meal m : c.meals) {
                m.setCategoryImagePath(c.getImagePath());
            }
        }
    }
}
