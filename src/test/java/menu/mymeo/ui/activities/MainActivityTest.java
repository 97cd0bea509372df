/*
 * Robolectric tests of the main screen at start and of the screen each drawer entry opens. Drawer
 * positions map as 0 home, 1 bill, 2 reservations, 3 restaurants and 4 settings. Each is checked
 * by the class of the fragment in the content frame.
 */
package menu.mymeo.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import java.util.concurrent.Callable;

import menu.mymeo.R;
import menu.mymeo.Screens;
import menu.mymeo.ui.fragments.BillFragment;
import menu.mymeo.ui.fragments.HomeFragment;
import menu.mymeo.ui.fragments.ReservationsListFragment;
import menu.mymeo.ui.fragments.RestaurantsListFragment;
import menu.mymeo.ui.fragments.SettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app as it starts, and the screens of its drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsToTheHomeScreen() {
        MainActivity activity = Screens.startMain();

        // At start the action bar shows and the home screen offers both the table-code field and
        // the welcome button.
        assertTrue(activity.getActionBar().isShowing());
        assertTrue(content(activity) instanceof HomeFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.table_code).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.welcome_button).getVisibility());
    }

    @Test
    public void eachDrawerEntryOpensItsScreen() {
        final MainActivity activity = Screens.startMain();

        // Entries are opened out of drawer order, so each check depends on the entry just tapped
        // and not on the one before.
        open(activity, 3);
        assertTrue(content(activity) instanceof RestaurantsListFragment);
        final ListView restaurants = (ListView) activity.findViewById(R.id.list);
        Screens.await("the visible restaurants", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter is set only once the restaurants load, so it is checked for null
                // before its count; two restaurants are expected.
                return restaurants.getAdapter() != null && restaurants.getAdapter().getCount() == 2;
            }
        });

        open(activity, 1);
        assertTrue(content(activity) instanceof BillFragment);
        // The bill screen shows both the current and the past orders' headings, read from their
        // string resources.
        assertTrue(Screens.texts(activity.findViewById(R.id.content_frame)).containsAll(
                java.util.Arrays.asList(activity.getString(R.string.current_order), activity.getString(R.string.past_orders))));

        open(activity, 2);
        assertTrue(content(activity) instanceof ReservationsListFragment);

        open(activity, 4);
        assertTrue(content(activity) instanceof SettingsFragment);

        // Going back to entry 0 after others shows that home can be reopened and is not just the
        // start state.
        open(activity, 0);
        assertTrue(content(activity) instanceof HomeFragment);
    }

    private static void open(MainActivity activity, int position) {
        Screens.openDrawerEntry(activity, position);
    }

    /**
     * Reads whichever fragment currently fills the content frame, which each drawer entry
     * replaces.
     */
    private static Fragment content(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }
}
