/*
 * Drives the visit rating screen through MainActivity under Robolectric. Each test joins visit
 * "GF1" with the OrderSteps helpers, opens drawer entry 1 and reaches the rating form through the
 * options menu's rate item. The first test submits five ratings and checks three things: the
 * backend records them as the visit's first action, the screen moves on to the bill, and the menu
 * offers closing the bill instead of rating. The second calls forgetGuest before submitting and
 * expects the failure toast, the form still shown and rating still offered.
 */
package menu.mymeo.ui.fragments;

import static menu.mymeo.ui.OrderSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.RatingBar;

import java.util.List;
import java.util.Map;

import menu.mymeo.R;
import menu.mymeo.Screens;
import menu.mymeo.ui.activities.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Rating the visit from the menu.
 */
@RunWith(RobolectricTestRunner.class)
public class RateFragmentTest {

    @Rule
    public final TestRule bus = Screens.cleanBus();

    @Test
    public void fiveRatingsAreSentAndTheMenuNoLongerOffersRating() {
        join("GF1");
        MainActivity activity = Screens.startMain();
        Screens.openDrawerEntry(activity, 1);

        tapMenu(activity, R.id.rate);
        assertTrue(content(activity) instanceof RateFragment);
        // Each bar gets a different value from 5 down to 1, so the map string asserted below shows
        // if any field of the sent action were mapped to the wrong bar.
        rate(activity, R.id.rating_food_quality, 5);
        rate(activity, R.id.rating_food_delivery_time, 4);
        rate(activity, R.id.rating_environment, 3);
        rate(activity, R.id.rating_waiters_kindness, 2);
        rate(activity, R.id.rating_price, 1);
        activity.findViewById(R.id.submit).performClick();
        awaitToast(activity.getString(R.string.rating_sent));
        // Idles after the toast so the switch to the bill screen and the menu change have run
        // before they are checked.
        Screens.idleFor(500);

        // Looks up the visit's recorded actions by the id stored under menu.mymeo.visitId in
        // prefs(). Only get(0) is checked, so the rating must be the first action recorded for
        // this visit.
        List<Map<String, String>> actions = Screens.BACKEND.visitActions(prefs().getString("menu.mymeo.visitId", ""));
        assertEquals("{type=rating, meal=5, time=4, environment=3, waiter=2, price=1}", actions.get(0).toString());
        assertTrue(content(activity) instanceof BillFragment);
        // After a rating is sent, the options menu must no longer hold the rate item and must hold
        // close_bill.
        assertNull(shadowOf(activity).getOptionsMenu().findItem(R.id.rate));
        assertNotNull(shadowOf(activity).getOptionsMenu().findItem(R.id.close_bill));
    }

    @Test
    public void aFailedRatingSaysSoAndRatingStaysOffered() {
        join("GF1");
        MainActivity activity = Screens.startMain();
        Screens.openDrawerEntry(activity, 1);
        tapMenu(activity, R.id.rate);
        // forgetGuest runs after the form is already open, so the form is shown but its submit
        // fails.
        forgetGuest();

        activity.findViewById(R.id.submit).performClick();
        awaitToast(activity.getString(R.string.rating_failed));

        assertTrue(content(activity) instanceof RateFragment);
        // Opens the drawer entry again before checking that the rate item is still in the options
        // menu.
        Screens.openDrawerEntry(activity, 1);
        assertNotNull(shadowOf(activity).getOptionsMenu().findItem(R.id.rate));
    }

    /**
     * Sets the bar with this id to a whole number of stars. The id must belong to a RatingBar in
     * the shown view, or the cast fails.
     */
    private static void rate(MainActivity activity, int id, int stars) {
        ((RatingBar) activity.findViewById(id)).setRating(stars);
    }
}
