/*
 * Holds a Meal plus an optional view, parent and count indicator. The single-argument constructor
 * leaves all three Views null.
 */
package menu.mymeo.ui.events;

import android.view.View;

import menu.mymeo.core.model.Meal;

public class MealSelectedToOrderEvent {
    public Meal meal;

    public View view;

    public View parent;

    public View countIndicator;

    public MealSelectedToOrderEvent(Meal m) {
        meal = m;
    }

    public MealSelectedToOrderEvent(Meal m, View v, View p, View countIndicator) {
        meal = m;
        view = v;
        parent = p;
        this.countIndicator = countIndicator;
    }

    /**
     * Only the meal appears in the text, and the Views are omitted.
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("MealOrderedEvent[meal=");
        sb.append(meal);
        sb.append("]");
        return sb.toString();
    }
}
