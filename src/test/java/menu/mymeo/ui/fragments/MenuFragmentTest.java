/*
 * Tests MenuFragment from a MainActivity session. The tests browse a joined visit's menu, with
 * categories and subcategories shown as name and description texts, and check meal rows with their
 * order button, unavailable marker and passive price. Ordering from the list is checked through
 * row counts, the call-waiter animation and the stored Order and OrderItems. The last test orders
 * without a visit, after picking a restaurant from drawer entry 3.
 */
package menu.mymeo.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.Arrays;
import java.util.List;

import menu.mymeo.R;
import menu.mymeo.Screens;
import menu.mymeo.core.data.model.OrderItem;
import menu.mymeo.core.model.Order;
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
 * The menu of a restaurant: its categories and meals, and ordering a meal from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuFragmentTest {

    @Rule
    public final TestRule apps = VisitSteps.freshApps();

    @Test
    public void browsesTheCategoriesAndMealsOfTheMenu() {
        ActivityController<MainActivity> main = VisitSteps.startMain();
        MainActivity activity = main.get();
        VisitSteps.join(main, "GF1");

        ListView list = VisitSteps.showMenu(activity);
        // Each category contributes two consecutive texts: its name, then its description.
        List<String> top = Arrays.asList("Starters", "Small plates to begin with", "Mains", "From the grill and the pasta board",
                "Drinks", "Cold and hot");
        assertEquals(top, Screens.texts(list));
        assertNotNull(((ImageView) VisitSteps.row(list, "Starters").findViewById(R.id.category_img)).getDrawable());

        VisitSteps.tap(list, "Mains");
        assertEquals(Arrays.asList("Grill", "Served with a side dish of your choice", "Pasta", "Made in house"),
                Screens.texts(VisitSteps.rows(activity, R.id.menu_list)));
        // The back key leads from Mains' subcategories to the top-level list, which must show the
        // same texts as before.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        VisitSteps.rows(activity, R.id.menu_list);
        assertEquals(top, Screens.texts(activity.findViewById(R.id.content_frame)));

        VisitSteps.tap(VisitSteps.rows(activity, R.id.menu_list), "Starters");
        list = VisitSteps.rows(activity, R.id.menu_list);
        View soup = VisitSteps.row(list, "Tomato soup");
        // Meal rows show the price with a space before the currency sign, unlike the meal detail's
        // "3.2£".
        assertTrue(Screens.texts(soup).containsAll(Arrays.asList("With basil and cream", "250 ml", "4.5 £")));
        assertEquals(View.VISIBLE, soup.findViewById(R.id.order_button).getVisibility());
        View oysters = VisitSteps.row(list, "Oysters");
        // An unavailable meal shows its unavailable marker and hides the order button.
        assertEquals(View.VISIBLE, oysters.findViewById(R.id.meal_unavailable).getVisibility());
        assertEquals(View.GONE, oysters.findViewById(R.id.order_button).getVisibility());
    }

    @Test
    public void ordersAMealFromTheListIntoTheVisitsOrder() {
        ActivityController<MainActivity> main = VisitSteps.startMain();
        MainActivity activity = main.get();
        VisitSteps.join(main, "GF1");
        VisitSteps.tap(VisitSteps.showMenu(activity), "Drinks");
        ListView list = VisitSteps.rows(activity, R.id.menu_list);

        VisitSteps.row(list, "Lemonade").findViewById(R.id.order_button).performClick();
        // Right after the click, before any idling, the call-waiter action view has an animation
        // on its icon and shows its plus-one marker.
        View waiter = shadowOf(activity).getOptionsMenu().findItem(R.id.action_call_waiter_root).getActionView();
        assertNotNull(waiter.findViewById(R.id.icon).getAnimation());
        assertEquals(View.VISIBLE, waiter.findViewById(R.id.plus_one).getVisibility());
        Screens.idleFor(1000);
        assertTrue(Screens.texts(VisitSteps.row(list, "Lemonade")).contains("1"));
        VisitSteps.row(list, "Lemonade").findViewById(R.id.order_button).performClick();
        Screens.idleFor(1000);
        assertTrue(Screens.texts(VisitSteps.row(list, "Lemonade")).contains("2"));

        String visitId = VisitSteps.prefs(activity).getString("menu.mymeo.visitId", "");
        // Both taps go into the one opened order of the visit. The second stored item is another
        // Lemonade, meal 301, with quantity 1.
        List<Order> orders = Query.many(Order.class, "select * from Orders where visitId=?", visitId).get().asList();
        assertEquals(1, orders.size());
        assertEquals("opened", orders.get(0).getState());
        List<OrderItem> items = Query.many(OrderItem.class, "select * from OrderItems where orderId=?", "" + orders.get(0).getId()).get().asList();
        assertEquals(2, items.size());
        assertEquals(301, items.get(1).getMealId());
        assertEquals(1, items.get(1).getQuantity());
    }

    @Test
    public void withoutAVisitTheFirstMealOpensALocalOrderAndAnOfflineRestaurantTakesNoOrders() {
        ActivityController<MainActivity> main = VisitSteps.startMain();
        MainActivity activity = main.get();

        Screens.openDrawerEntry(activity, 3);
        VisitSteps.tap(VisitSteps.rows(activity, R.id.list), "The Green Fork");
        VisitSteps.tap(VisitSteps.showMenu(activity), "Drinks");
        // Without a visit, the first order opens a local order with a null visit id, and its id is
        // kept under "menu.mymeo.orderId".
        VisitSteps.row(VisitSteps.rows(activity, R.id.menu_list), "Espresso").findViewById(R.id.order_button).performClick();
        Order order = Query.one(Order.class, "select * from Orders").get();
        assertEquals("opened", order.getState());
        assertNull(order.getVisitId());
        assertEquals("" + order.getId(), VisitSteps.prefs(activity).getString("menu.mymeo.orderId", ""));
        assertEquals(1, Query.many(OrderItem.class, "select * from OrderItems where orderId=?", "" + order.getId()).get().size());

        Screens.openDrawerEntry(activity, 3);
        VisitSteps.tap(VisitSteps.rows(activity, R.id.list), "Harbour Grill");
        VisitSteps.tap(VisitSteps.showMenu(activity), "Fish");
        View fish = VisitSteps.row(VisitSteps.rows(activity, R.id.menu_list), "Fish and chips");
        // For Harbour Grill's meal the order button is hidden and only the passive price is shown.
        assertEquals(View.GONE, fish.findViewById(R.id.order_button).getVisibility());
        assertEquals(View.VISIBLE, fish.findViewById(R.id.passive_price).getVisibility());
    }
}
