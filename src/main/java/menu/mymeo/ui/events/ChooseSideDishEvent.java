/*
 * Event pairing a Meal with a side-dish category name; both are set by the single constructor.
 */
package menu.mymeo.ui.events;

import menu.mymeo.core.model.Meal;

public class ChooseSideDishEvent {
    public Meal meal;

    public String sideDishCategory;

    public ChooseSideDishEvent(Meal m, String sideDishCategory) {
        meal = m;
        this.sideDishCategory = sideDishCategory;
    }
}
