/*
 * Robolectric tests of the checkout screen. The first orders items, sends them, marks that order
 * accepted and then orders one more item that is not sent. Checkout must list and total only the
 * accepted order's items. After a cash payment the paid order and its items are removed, and the
 * rating and leave dialogs lead home with the visit ended. The second checks that a restaurant
 * without card payment offers only cash.
 */
package menu.mymeo.ui.fragments;

import static java.util.Arrays.asList;
import static menu.mymeo.ui.OrderSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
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
import org.robolectric.RobolectricTestRunner;

import se.emilsjolander.sprinkles.Query;

/**
 * Checking out: the accepted orders with their total, paying, then rating and leaving.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutFragmentTest {

    @Rule
    public final TestRule bus = Screens.cleanBus();

    @Test
    public void payingInCashClearsThePaidOrdersThenOffersRatingAndLeaving() {
        join("GF1");
        prefs().edit().putString("menu.mymeo.restaurant.currency", "\u00a3").commit();
        OrderItem steak = order(201, "Rib-eye steak", 22.0, null);
        // Fries is ordered as a side dish of the steak, passed as the last argument.
        order(901, "Fries", 0, steak);
        order(101, "Tomato soup", 4.5, null);
        order(101, "Tomato soup", 4.5, null);
        final MainActivity activity = Screens.startMain();
        Order accepted = sendOrder(activity);
        // The sent order is marked accepted and saved locally, as checkout lists only accepted
        // orders.
        accepted.setState("accepted");
        accepted.save();
        // Lemonade is ordered after the send, so it stays out of the checkout and survives the
        // payment.
        OrderItem lemonade = order(301, "Lemonade", 2.8, null);

        tapMenu(activity, R.id.checkout);
        assertTrue(content(activity) instanceof CheckoutFragment);
        final ListView list = (ListView) activity.findViewById(R.id.list);
        await("the accepted items", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() == 4 && activity.findViewById(R.id.payment_card).getVisibility() == View.VISIBLE;
            }
        });
        // The two soups merge into one "2x" row, while the lemonade is left out.
        assertEquals(asList("1x Rib-eye steak 22.0\u00a3", "1x Fries 0.0\u00a3", "2x Tomato soup 4.5\u00a3"), rows(list));
        // Total is 22.0 + 0.0 + 2 × 4.5 = 31.0, without the lemonade's 2.8.
        assertEquals("31.0\u00a3", ((TextView) activity.findViewById(R.id.total_price)).getText().toString());

        activity.findViewById(R.id.payment_cash).performClick();
        awaitToast(activity.getString(R.string.success_ask_for_bill));
        // Paying in cash sends a "bill" action for the visit; afterwards one order and one item,
        // the lemonade, remain.
        assertEquals("bill", Screens.BACKEND.visitActions(prefs().getString("menu.mymeo.visitId", "")).get(0).get("type"));
        assertEquals(1, Query.many(Order.class, "select * from Orders").get().size());
        assertEquals(lemonade.getId(), Query.one(OrderItem.class, "select * from OrderItems").get().getId());
        assertEquals(1, Query.many(OrderItem.class, "select * from OrderItems").get().size());

        // Accepting the rating prompt opens the rating form, sent with a food-quality rating of 4.
        awaitDialog(activity.getString(R.string.wanna_rate)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idleFor(500);
        ((RatingBar) activity.findViewById(R.id.rating_food_quality)).setRating(4);
        activity.findViewById(R.id.submit).performClick();
        awaitToast(activity.getString(R.string.rating_sent));
        // Accepting the leave prompt ends the visit and shows home.
        awaitDialog(activity.getString(R.string.wanna_leave)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idleFor(500);

        assertTrue(content(activity) instanceof HomeFragment);
        assertEquals("", prefs().getString("menu.mymeo.visitId", ""));
    }

    @Test
    public void withoutCardPaymentOnlyCashIsOffered() {
        // Restaurant 2 is set online only for the join of code HG1 and set back offline in
        // finally.
        Screens.BACKEND.setRestaurantOnline(2, true);
        try {
            join("HG1");
        } finally {
            Screens.BACKEND.setRestaurantOnline(2, false);
        }
        final MainActivity activity = Screens.startMain();
        Screens.openDrawerEntry(activity, 1);

        tapMenu(activity, R.id.checkout);
        await("the payment buttons and the total", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for both the cash button and a non-empty total, since both appear only
                // after checkout loads.
                return activity.findViewById(R.id.payment_cash).getVisibility() == View.VISIBLE
                        && ((TextView) activity.findViewById(R.id.total_price)).length() > 0;
            }
        });

        // Card payment is hidden; cash is shown but not enabled, and no item was ordered in this
        // test.
        assertEquals(View.GONE, activity.findViewById(R.id.payment_card).getVisibility());
        assertFalse(activity.findViewById(R.id.payment_cash).isEnabled());
    }
}
