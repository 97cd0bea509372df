/*
 * Holds the list reference passed in, so later changes to that list show through.
 */
package menu.mymeo.ui.events;

import java.util.List;

public class RefreshSelectedMeals {
    public List<Integer> selectedMeals;

    public RefreshSelectedMeals(List<Integer> selectedMeals) {
        super();
        this.selectedMeals = selectedMeals;
    }
}
