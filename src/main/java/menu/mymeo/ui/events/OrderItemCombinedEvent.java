/*
 * Event pairing a meal id with a list of Integer selections, stored by reference.
 */
package menu.mymeo.ui.events;

import java.util.List;

public class OrderItemCombinedEvent {
    public long mealId;
    
    public List<Integer> selectedMeals;

    public OrderItemCombinedEvent(long mealId, List<Integer> selectedMeals) {
        this.mealId = mealId;
        this.selectedMeals = selectedMeals;
    }
}
