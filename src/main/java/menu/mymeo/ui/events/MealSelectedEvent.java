/*
 * Each constructor fills a different subset of the fields. For example, MealSelectedEvent(42)
 * gives mealId 42 with meal and orderItem null, so a receiver must check which fields are set.
 */
package menu.mymeo.ui.events;

import menu.mymeo.core.data.model.OrderItem;
import menu.mymeo.core.model.Meal;

public class MealSelectedEvent {
    public long mealId;

    public Meal meal;
    
    public OrderItem orderItem;

    public MealSelectedEvent(Meal meal) {
        this.meal = meal;
    }

    public MealSelectedEvent(long mealId) {
        this.mealId = mealId;
    }

    public MealSelectedEvent(long mealId, OrderItem orderItem) {
        this.mealId = mealId;
        this.orderItem = orderItem;
    }
}
