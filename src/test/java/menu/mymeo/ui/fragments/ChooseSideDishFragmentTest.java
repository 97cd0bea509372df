/*
 * Drives MainActivity from a joined visit's menu, through Mains and Grill, to the side-dish
 * chooser that opens when a Grill meal's order button is tapped, and checks what the Done button
 * stores. Each test runs under the VisitSteps.freshApps rule, and most join with the code "GF1"
 * first. The openSideDishes helper repeats that path and waits until the list has loaded. Results
 * are read back from the OrderItems and Orders tables through Sprinkles queries, and from the
 * texts on screen.
 */
package menu.mymeo.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import menu.mymeo.R;
import menu.mymeo.Screens;
import menu.mymeo.core.data.model.OrderItem;
import menu.mymeo.core.model.Order;
import menu.mymeo.ui.OrderSteps;
import menu.mymeo.ui.VisitSteps;
import menu.mymeo.ui.activities.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import se.emilsjolander.sprinkles.Query;

/**
 * Side dishes chosen for a main dish whose category has a side-dish category.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseSideDishFragmentTest {

    @Rule
    public final TestRule apps = VisitSteps.freshApps();

    @Test
    public void choosesSideDishesForAMainDish() {
        ActivityController<MainActivity> main = VisitSteps.startMain();
        final MainActivity activity = main.get();
        VisitSteps.join(main, "GF1");
        VisitSteps.tap(VisitSteps.showMenu(activity), "Mains");
        VisitSteps.tap(VisitSteps.rows(activity, R.id.menu_list), "Grill");

        // The test taps the row's order button rather than the row itself, and this step leads to
        // ChooseSideDishFragment in the content frame, as the next assertion checks.
        VisitSteps.row(VisitSteps.rows(activity, R.id.menu_list), "Rib-eye steak").findViewById(R.id.order_button).performClick();
        Screens.idleFor(500);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof ChooseSideDishFragment);
        // The list fills in asynchronously, and the main dish has a row of its own, as the texts
        // below show. A count above one therefore means at least one side dish has arrived.
        Screens.await("the side dishes", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ListView) activity.findViewById(R.id.list)).getAdapter().getCount() > 1;
            }
        });
        Screens.idleFor(100);
        ListView dishes = (ListView) activity.findViewById(R.id.list);
        // Size and price belong to the main dish, shown in pounds for this restaurant. The action
        // bar must carry the screen's title.
        assertTrue(Screens.texts(dishes).containsAll(Arrays.asList("Rib-eye steak", "300 g", "22.0£", "Fries", "Green salad")));
        assertTrue(Screens.texts(activity.findViewById(R.id.action_bar)).contains("Side dishes"));

        // Both side dishes are selected, but only the indicator on Fries is checked for being
        // VISIBLE.
        VisitSteps.tap(dishes, "Fries");
        VisitSteps.tap(dishes, "Green salad");
        assertEquals(View.VISIBLE, VisitSteps.row(dishes, "Fries").findViewById(R.id.selected_indicator).getVisibility());
        activity.findViewById(R.id.done).performClick();
        Screens.idleFor(500);

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof MenuFragment);
        // The Rib-eye row on the menu must show a count of 1 after the main dish and its two side
        // dishes are stored.
        assertTrue(Screens.texts(VisitSteps.row(VisitSteps.rows(activity, R.id.menu_list), "Rib-eye steak")).contains("1"));
        // Ordering by id keeps insertion order: the main dish comes first, then the two side
        // dishes. The order id is read from the session key "menu.mymeo.orderId".
        List<OrderItem> items = Query.many(OrderItem.class, "select * from OrderItems where orderId=? order by id",
                VisitSteps.prefs(activity).getString("menu.mymeo.orderId", "")).get().asList();
        assertEquals(3, items.size());
        assertEquals(201, items.get(0).getMealId());
        // getRelatedId is compared with a String holding the main item's id. For example, if the
        // steak item has id 5, the items for meals 901 and 902 both carry "5".
        String steak = "" + items.get(0).getId();
        assertEquals(Arrays.asList(901L, 902L, steak, steak), Arrays.asList(items.get(1).getMealId(), items.get(2).getMealId(),
                items.get(1).getRelatedId(), items.get(2).getRelatedId()));

        // the side dish's line on the bill opens its meal
        ListView bill = CurrentOrderFragmentTest.openCurrentOrder(activity, 3);
        // Side dishes appear on the bill as "+ name price". The row's position in the list of
        // texts is used as the child index, so the matching row's front view gets the click.
        bill.getChildAt(OrderSteps.rows(bill).indexOf("+ Fries 0.0£")).findViewById(R.id.front).performClick();
        Screens.idleFor(500);
        assertTrue(OrderSteps.content(activity) instanceof MealDetailFragment);
        // The meal detail opened from a bill line shows its delete button.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.delete).getVisibility());
    }

    @Test
    public void aRecreatedScreenStillShowsTheMainDish() {
        ActivityController<MainActivity> main = VisitSteps.startMain();
        VisitSteps.join(main, "GF1");
        openSideDishes(main.get(), "Rib-eye steak");

        // recreate tears down the activity and builds a new one. The fragment is then looked up
        // through main.get(), because the earlier activity instance is gone.
        main.recreate();
        Screens.idleFor(1000);
        assertTrue(Screens.texts(Screens.fragment(main.get(), ChooseSideDishFragment.class).getView()).contains("Rib-eye steak"));
    }

    @Test
    public void aFirstOrderWithoutAVisitTakesTheMealsRestaurant() {
        MainActivity activity = VisitSteps.startMain().get();
        // No visit is joined; the restaurant is opened through the reservation steps at index 0.
        ReservationSteps.openRestaurant(activity, 0);
        openSideDishes(activity, "Rib-eye steak");
        activity.findViewById(R.id.done).performClick();
        Screens.idleFor(500);

        // Query.one over all Orders only works because this is the sole order created. Its
        // restaurant id must come from the meal's restaurant, "1".
        assertEquals("1", Query.one(Order.class, "select * from Orders").get().getRestaurantId());
    }

    @Test
    public void atNinetyNineNeitherTheMainDishNorItsSideDishesAreAdded() {
        ActivityController<MainActivity> main = VisitSteps.startMain();
        VisitSteps.join(main, "GF1");
        // Fills the order with 99 single steak items, none of them related to another item.
        for (int i = 0; i < 99; i++) {
            OrderSteps.order(201, "Rib-eye steak", 22.0, null);
        }
        MainActivity activity = main.get();
        VisitSteps.tap(openSideDishes(activity, "Rib-eye steak"), "Fries");
        activity.findViewById(R.id.done).performClick();
        Screens.idleFor(500);

        // Confirming a steak with Fries at this point leaves the count at 99, so neither the main
        // dish nor its side dish is stored.
        assertEquals(99, Query.many(OrderItem.class, "select * from OrderItems").get().size());
    }

    /** Opens the menu of the shown restaurant at Mains, Grill and orders the meal; returns the side dishes. */
    private static ListView openSideDishes(final MainActivity activity, String meal) {
        VisitSteps.tap(VisitSteps.showMenu(activity), "Mains");
        VisitSteps.tap(VisitSteps.rows(activity, R.id.menu_list), "Grill");
        VisitSteps.row(VisitSteps.rows(activity, R.id.menu_list), meal).findViewById(R.id.order_button).performClick();
        Screens.idleFor(500);
        // The wait uses the same condition as the anonymous Callable in the first test, written
        // here as a lambda.
        Screens.await("the side dishes", () -> ((ListView) activity.findViewById(R.id.list)).getAdapter().getCount() > 1);
        Screens.idleFor(100);
        return (ListView) activity.findViewById(R.id.list);
    }
}
