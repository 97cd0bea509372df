/*
 * Event holding a Meal and, optionally, three Views: a view, its parent and a count indicator.
 * With the one-argument constructor all three Views stay null.
 */
package menu.mymeo.ui.events;

import android.view.View;

import menu.mymeo.core.model.Meal;

public class MealOrderedEvent {

    public Meal meal;

    public View view;

    public View parent;

    public View countIndicator;

    public MealOrderedEvent(Meal m) {
        this.meal = m;
    }

    public MealOrderedEvent(Meal m, View v, View p, View countIndicator) {
        this.meal = m;
        view = v;
        parent = p;
        this.countIndicator = countIndicator;
    }

    /**
     * Only the meal is printed; the three Views are left out.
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
