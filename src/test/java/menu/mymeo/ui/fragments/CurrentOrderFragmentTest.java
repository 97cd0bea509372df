/*
 * Tests the bill screen's current order. Items are seeded with OrderSteps.join and order before
 * MainActivity starts, and the bill is opened from drawer entry 1; its rows are then compared as
 * text. The tests cover deleting a main dish together with its side dishes, both by swiping and
 * from the meal detail. They also cover sending with a note, checking the local Order state and
 * the JSON the backend received, and the dialogs shown without a visit, on failure, while offline
 * and while an earlier order waits. openCurrentOrder and awaitRows are package-visible, so the
 * other fragment tests reuse them.
 */
package menu.mymeo.ui.fragments;

import static java.util.Arrays.asList;
import static menu.mymeo.ui.OrderSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;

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
 * The current order on the bill screen: its open items, deleting them, and sending them.
 */
@RunWith(RobolectricTestRunner.class)
public class CurrentOrderFragmentTest {

    @Rule
    public final TestRule bus = Screens.cleanBus();

    @Test
    public void listsTheOpenItemsAndASwipedRowIsDeletedWithItsSideDishes() {
        join("GF1");
        // The returned steak item is passed as the fourth argument when ordering Fries, which
        // makes Fries its side dish. null marks a top-level item.
        OrderItem steak = order(201, "Rib-eye steak", 22.0, null);
        order(101, "Tomato soup", 4.5, null);
        order(901, "Fries", 0, steak);
        MainActivity activity = Screens.startMain();
        ListView list = openCurrentOrder(activity, 3);

        // A side dish is listed right after its main dish with a "+ " prefix; other rows read
        // "quantity x name price".
        assertEquals(asList("1x Rib-eye steak 22.0€", "+ Fries 0.0€", "1x Tomato soup 4.5€"), rows(list));

        // Deleting row 0, the steak, must also remove its Fries: one row and one stored item
        // remain.
        swipeOpen(list, 0);
        list.getChildAt(0).findViewById(R.id.delete).performClick();
        awaitRows(list, 1);

        assertEquals(asList("1x Tomato soup 4.5€"), rows(list));
        assertEquals(1, Query.many(OrderItem.class, "select * from OrderItems").get().size());
    }

    @Test
    public void anOpenedRowIsDeletedWithItsSideDishes() {
        join("GF1");
        OrderItem steak = order(201, "Rib-eye steak", 22.0, null);
        order(101, "Tomato soup", 4.5, null);
        order(901, "Fries", 0, steak);
        MainActivity activity = Screens.startMain();
        ListView list = openCurrentOrder(activity, 3);

        list.getChildAt(0).findViewById(R.id.front).performClick();
        Screens.idleFor(500);
        assertTrue(content(activity) instanceof MealDetailFragment);
        activity.findViewById(R.id.delete).performClick();
        Screens.idleFor(500);

        assertTrue(content(activity) instanceof BillFragment);
        // Coming back from the detail shows BillFragment again, so the list is looked up anew
        // instead of reusing the old reference.
        list = (ListView) activity.findViewById(R.id.list);
        awaitRows(list, 1);
        assertEquals(asList("1x Tomato soup 4.5€"), rows(list));
    }

    @Test
    public void sendingTheOrderWithANoteMakesItWaiting() throws Exception {
        join("GF1");
        OrderItem steak = order(201, "Rib-eye steak", 22.0, null);
        OrderItem fries = order(901, "Fries", 0, steak);
        // The order id is captured before sending, because after a successful send this preference
        // no longer holds it, as the last assertion checks.
        String orderId = prefs().getString("menu.mymeo.orderId", "");
        MainActivity activity = Screens.startMain();
        ListView list = openCurrentOrder(activity, 2);

        ((EditText) activity.findViewById(R.id.note)).setText("No pepper");
        activity.findViewById(R.id.send_order).performClick();
        awaitToast(activity.getString(R.string.order_sent));

        // Sent items leave the current order's list.
        awaitRows(list, 0);
        Order sent = localOrder(orderId);
        assertEquals("waiting", sent.getState());
        // sentOrder fetches, by its remote id, what the backend received.
        JsonObject remote = sentOrder(sent.getRemoteId());
        assertEquals("No pepper", remote.get("note").getAsString());
        // Each item is sent as an object of strings: key is the local item id, id the meal id,
        // then quantity, and related holds the main item's key or "". For example, with steak id 1
        // and Fries id 2, the second entry has key "2", id "901" and related "1".
        assertEquals("[{\"key\":\"" + steak.getId() + "\",\"id\":\"201\",\"quantity\":\"1\",\"related\":\"\"},"
                + "{\"key\":\"" + fries.getId() + "\",\"id\":\"901\",\"quantity\":\"1\",\"related\":\"" + steak.getId() + "\"}]",
                remote.get("items").toString());
        assertEquals("", prefs().getString("menu.mymeo.orderId", ""));
    }

    @Test
    public void withoutAVisitSendingAsksForATableAndLeadsHome() {
        MainActivity activity = Screens.startMain();
        // Opens the bill without joining a visit, so there is no table to send the order to.
        Screens.openDrawerEntry(activity, 1);

        activity.findViewById(R.id.send_order).performClick();
        awaitDialog(activity.getString(R.string.missing_table_id)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idleFor(500);

        assertTrue(content(activity) instanceof HomeFragment);
    }

    @Test
    public void anErrorOrOfflineAnswerLeavesTheOrderOpen() {
        join("GF1");
        order(103, "Oysters", 12.0, null);
        String orderId = prefs().getString("menu.mymeo.orderId", "");
        MainActivity activity = Screens.startMain();
        ListView list = openCurrentOrder(activity, 1);

        // The first send must end in the failure toast and leave the send button enabled, so the
        // user can try again.
        activity.findViewById(R.id.send_order).performClick();
        awaitToast(activity.getString(R.string.failed_send_order));
        assertTrue(activity.findViewById(R.id.send_order).isEnabled());

        // BACKEND is static and shared, so the finally block puts the restaurant back online for
        // every later test.
        Screens.BACKEND.setRestaurantOnline(1, false);
        try {
            activity.findViewById(R.id.send_order).performClick();
            awaitDialog(activity.getString(R.string.restaurant_offline));
        } finally {
            Screens.BACKEND.setRestaurantOnline(1, true);
        }

        // Neither failed attempt changes the order: it stays "opened" and its row remains.
        assertEquals("opened", localOrder(orderId).getState());
        assertEquals(asList("1x Oysters 12.0€"), rows(list));
    }

    @Test
    public void aSecondOrderWaitsUntilTheFirstIsAnswered() {
        join("GF1");
        order(101, "Tomato soup", 4.5, null);
        MainActivity activity = Screens.startMain();
        ListView list = openCurrentOrder(activity, 1);
        activity.findViewById(R.id.send_order).performClick();
        awaitToast(activity.getString(R.string.order_sent));

        // Once the first order has been sent, this item goes into a new order; the bill is
        // reopened so that it shows up.
        order(301, "Lemonade", 2.8, null);
        Screens.openDrawerEntry(activity, 1);
        list = (ListView) activity.findViewById(R.id.list);
        awaitRows(list, 1);
        activity.findViewById(R.id.send_order).performClick();

        // While the first order waits for an answer, the second is not sent; exactly one order
        // remains "opened".
        awaitDialog(activity.getString(R.string.you_have_pending_order));
        assertEquals(1, Query.many(Order.class, "select * from Orders where state=?", "opened").get().size());
    }

    /** Opens the bill from the drawer and waits for the current order's rows. */
    static ListView openCurrentOrder(MainActivity activity, int rows) {
        Screens.openDrawerEntry(activity, 1);
        ListView list = (ListView) activity.findViewById(R.id.list);
        awaitRows(list, rows);
        return list;
    }

    static void awaitRows(final ListView list, final int rows) {
        await(rows + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The note field is the list's footer.
                return list.getAdapter().getCount() - list.getFooterViewsCount() == rows;
            }
        });
    }

    /** Drags the row to the left, as a finger swipes it open. */
    private static void swipeOpen(ListView list, int position) {
        View row = list.getChildAt(position);
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Presses at x=300 on the row's vertical centre, then moves to 250 and to 20 before
        // lifting, 10 ms apart. This is a 280 px drag to the left.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 250, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 20, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 20, y, 0));
        // A negative translation of the row's front view shows the gesture was taken as a swipe.
        assertTrue(row.findViewById(R.id.front).getTranslationX() < 0);
    }
}
