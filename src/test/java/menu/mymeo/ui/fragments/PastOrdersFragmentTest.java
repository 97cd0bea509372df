/*
 * Tests the past-orders tab of the bill screen and OrderDetailFragment. Items are seeded with
 * OrderSteps, MainActivity is launched with the "menu.mymeo.launchPastOrders" extra, and the order
 * is sent. The test then opens the one past order and checks its grouped items and state. It
 * refreshes the order before and after the backend accepts it, and checks the detail again after
 * pause, resume and recreation. The text helper reads a TextView by id.
 */
package menu.mymeo.ui.fragments;

import static java.util.Arrays.asList;
import static menu.mymeo.ui.OrderSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.Callable;

import menu.mymeo.R;
import menu.mymeo.Screens;
import menu.mymeo.core.data.model.OrderItem;
import menu.mymeo.core.model.Order;
import menu.mymeo.ui.activities.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The past orders of the visit on the bill screen and the detail of one of them.
 */
@RunWith(RobolectricTestRunner.class)
public class PastOrdersFragmentTest {

    @Rule
    public final TestRule bus = Screens.cleanBus();

    @Test
    public void aSentOrderOpensWithItsItemsAndRefreshShowsTheRestaurantsAnswer() {
        join("GF1");
        OrderItem steak = order(201, "Rib-eye steak", 22.0, null);
        order(101, "Tomato soup", 4.5, null);
        order(101, "Tomato soup", 4.5, null);
        order(901, "Fries", 0, steak);
        // Opened as a push opens the past orders, the app keeps its screen when it comes back.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("menu.mymeo.launchPastOrders", true)).setup();
        Screens.idleFor(5000);
        final MainActivity activity = main.get();
        Order sent = sendOrder(activity);

        activity.findViewById(R.id.tab_past_orders).performClick();
        Screens.idleFor(500);
        final ListView orders = (ListView) activity.findViewById(R.id.list);
        await("the past order", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return orders.getChildCount() == 1;
            }
        });
        String row = Screens.texts(orders).toString();
        // The row's texts start with a state symbol, then "Order #" with the local id and " at ".
        // The message argument prints the row if the check fails.
        assertTrue(row, row.startsWith("[\u25F7, Order #" + sent.getId() + " at "));

        orders.performItemClick(orders.getChildAt(0), 0, 0);
        Screens.idleFor(500);
        assertTrue(content(activity) instanceof OrderDetailFragment);
        final ListView items = (ListView) activity.findViewById(R.id.list);
        await("the order's items", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return items.getChildCount() == 3;
            }
        });
        // The detail merges the two soup items into a "2x" line and lists Fries as a line of its
        // own, without the "+" prefix it has on the bill.
        assertEquals(asList("1x Rib-eye steak 22.0€", "1x Fries 0.0€", "2x Tomato soup 4.5€"), rows(items));
        assertEquals(activity.getString(R.string.order_state_waiting), text(activity, R.id.state));
        // Left while refreshing, the detail comes back ready to refresh.
        activity.findViewById(R.id.refresh).performClick();
        // The refresh button is disabled during a refresh and must be enabled again after pause
        // and resume.
        main.pause().resume();
        assertTrue(activity.findViewById(R.id.refresh).isEnabled());

        // acceptOrder returns true once the backend has accepted the order with this remote id.
        assertTrue(Screens.BACKEND.acceptOrder(sent.getRemoteId()));
        activity.findViewById(R.id.refresh).performClick();
        // The refresh button becomes enabled again when the answer has come in, so waiting for it
        // marks the end of the refresh.
        await("the answer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(R.id.refresh).isEnabled();
            }
        });

        assertEquals(activity.getString(R.string.order_state_accpeted), text(activity, R.id.state));
        assertEquals("\u2713", text(activity, R.id.state_icon));
        // The refresh also stores "accepted" on the local order.
        assertEquals("accepted", localOrder("" + sent.getId()).getState());

        main.recreate();
        Screens.idleFor(1000);
        // After recreate, the OrderDetailFragment is found again and still shows the same order
        // number.
        assertTrue(Screens.texts(Screens.fragment(main.get(), OrderDetailFragment.class).getView()).contains("Order #" + sent.getId()));
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
