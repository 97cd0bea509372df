/*
 * Walks the category tree in place and adds one to a meal's count for each order item whose meal
 * id equals that meal's id.
 */
package menu.mymeo.core.data.transforms;

import java.util.List;

import menu.mymeo.core.data.model.OrderItem;
import menu.mymeo.core.model.Category;
import menu.mymeo.core.model.Meal;

import rx.util.functions.Func1;

public final class SetCountsOnMeals implements Func1<List<Category>,List<Category>>  {

    private List<OrderItem> orderItems;

    public SetCountsOnMeals(List<OrderItem> orderItems) {
        this.orderItems = orderItems;
    }

    @Override
    public List<Category> call(List<Category> res) {
        for (Category c: res) {
            setCounts(c, orderItems);
        }
        return res;
    }

    /**
     * Static so a single category subtree can be updated without building the function object.
     */
    public static void setCounts(Category c, List<OrderItem> items) {
        if (c.categories != null) {
            for (Category _c : c.categories) {
                setCounts(_c, items);
            }
        }
        if (c.meals != null) {
            for (Meal m : c.meals) {
                for (OrderItem oi: items) {
                    if (oi.getMealId() == m.getId()) {
                        // Counts add to whatever the meal already holds; for example, count 0 with
                        // two matching items becomes 2, and running this again on the same meals
                        // makes it 4.
                        m.setCount(m.getCount()+1);
                    }
                }
            }
        }
    }
}
