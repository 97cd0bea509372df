/*
 * Robolectric tests of the visit's menu actions on the main screen: calling the waiter, closing
 * the bill, and the prompts after long inactivity. Each test joins table GF1 first. It then checks
 * what the stored prefs, the local Orders and OrderItems tables and the test backend hold
 * afterwards. The inactivity tests backdate the stored last-activity time before the main screen
 * starts, so the prompt appears on start.
 */
package menu.mymeo.ui.activities;

import static menu.mymeo.ui.OrderSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import menu.mymeo.R;
import menu.mymeo.Screens;
import menu.mymeo.core.data.model.OrderItem;
import menu.mymeo.core.model.Order;
import menu.mymeo.ui.fragments.HomeFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import se.emilsjolander.sprinkles.Query;

/**
 * The visit's menu items on the main screen: calling the waiter and closing the bill, and the
 * inactivity prompts that close it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityVisitMenuTest {

    @Rule
    public final TestRule bus = Screens.cleanBus();

    @Test
    public void callingTheWaiterShowsTheAnswer() {
        join("GF1");
        MainActivity activity = Screens.startMain();
        Screens.openDrawerEntry(activity, 1);

        // The call goes to the backend under the visit id stored in prefs; its first recorded
        // action must be of type "waiter".
        tapMenu(activity, R.id.action_call_waiter);
        awaitToast(activity.getString(R.string.success_call_waiter));
        assertEquals("waiter", Screens.BACKEND.visitActions(prefs().getString("menu.mymeo.visitId", "")).get(0).get("type"));

        // Once the guest is forgotten the same menu item yields the failure toast instead.
        forgetGuest();
        tapMenu(activity, R.id.action_call_waiter);
        awaitToast(activity.getString(R.string.failed_call_waiter));
    }

    @Test
    public void closingTheBillEndsTheVisitAndGoesHome() {
        join("GF1");
        order(101, "Tomato soup", 4.5, null);
        MainActivity activity = Screens.startMain();
        // One item is sent before the close and one is left unsent, so the close must clear both
        // sent and local rows.
        sendOrder(activity);
        order(301, "Lemonade", 2.8, null);

        tapMenu(activity, R.id.close_bill);

        assertTrue(content(activity) instanceof HomeFragment);
        // All three session keys are emptied, not just the visit id.
        assertEquals("", prefs().getString("menu.mymeo.visitId", ""));
        assertEquals("", prefs().getString("menu.mymeo.restaurantId", ""));
        assertEquals("", prefs().getString("menu.mymeo.orderId", ""));
        assertEquals(0, Query.many(Order.class, "select * from Orders").get().size());
        assertEquals(0, Query.many(OrderItem.class, "select * from OrderItems").get().size());
    }

    @Test
    public void afterAnHourTheGuestIsAskedAndNoClosesTheBill() {
        join("GF1");
        // 61 minutes is just past one hour, giving the short-hours prompt; its negative button
        // closes the bill.
        inactiveFor(61);
        MainActivity activity = Screens.startMain();

        awaitDialog(activity.getString(R.string.inactivity_short_hours)).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idleFor(500);

        assertTrue(content(activity) instanceof HomeFragment);
        assertEquals("", prefs().getString("menu.mymeo.visitId", ""));
    }

    @Test
    public void afterTwoHoursTheBillClosesOnOk() {
        join("GF1");
        // 121 minutes is past two hours, giving the long-hours prompt, where the positive button
        // closes the bill.
        inactiveFor(121);
        MainActivity activity = Screens.startMain();

        awaitDialog(activity.getString(R.string.inactivity_long_hours)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idleFor(500);

        assertTrue(content(activity) instanceof HomeFragment);
        assertEquals("", prefs().getString("menu.mymeo.visitId", ""));
    }

    private static void inactiveFor(int minutes) {
        // Backdates the last-activity time by whole minutes; 60000L keeps the product long, e.g.
        // 61 gives 3,660,000 ms before now.
        prefs().edit().putLong("menu.mymeo.lastActivity.timestamp", System.currentTimeMillis() - minutes * 60000L).commit();
    }
}
