/*
 * Opens drawer entry 3 of the main activity, waits until the list has rows, and checks the names
 * and addresses it shows. It then taps the second row and checks that the content becomes a detail
 * fragment for restaurant id "2" that shows that row's name.
 */
package menu.mymeo.ui.fragments;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import menu.mymeo.R;
import menu.mymeo.Screens;
import menu.mymeo.ui.activities.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The restaurants list of the drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class RestaurantsListFragmentTest {

    @After
    public void closeTheApp() {
        ReservationSteps.closeMain();
    }

    @Test
    public void listsTheVisibleRestaurantsAndATapOpensTheTappedOne() {
        MainActivity activity = ReservationSteps.startMain();
        Screens.openDrawerEntry(activity, 3);
        ListView list = (ListView) activity.findViewById(R.id.list);
        Screens.await("the restaurants", () -> list.getAdapter().getCount() > 0);
        Screens.idleFor(100);

        // The expected texts alternate each row's name and its address, for two rows in list
        // order.
        assertEquals(Arrays.asList("The Green Fork", "12 Market Street, Bristol", "Harbour Grill", "3 Quay Road, Bristol"),
                Screens.texts(list));

        // Position and id 1 select the second row, which is why the detail below is expected for
        // id "2" rather than "1".
        list.performItemClick(list.getChildAt(1), 1, 1);
        Screens.idleFor(100);
        RestaurantDetailFragment detail = (RestaurantDetailFragment) ReservationSteps.content(activity);
        // The restaurant is handed to the detail fragment as a string argument holding its id, not
        // as its position in the list.
        assertEquals("2", detail.getArguments().getString("restaurantId"));
        Screens.await("the detail of Harbour Grill",
                () -> "Harbour Grill".equals(((TextView) detail.getView().findViewById(R.id.name)).getText().toString()));
    }
}
