/*
 * Sends an order at a table and waits until the past-orders tab shows it as waiting. The backend
 * then declines it, and the matching push is delivered through the receiver and GcmIntentService.
 * The test checks that the list shows the decline, that the local order is closed and that a
 * single notification with the order texts is posted. It then checks that the notification's
 * intent opens the main activity on the bill screen with the past-orders tab. The push helper
 * broadcasts the receive intent and then runs the service that the broadcast started.
 */
package menu.mymeo.ui.services;

import static menu.mymeo.ui.OrderSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import menu.mymeo.R;
import menu.mymeo.Screens;
import menu.mymeo.core.model.Order;
import menu.mymeo.ui.activities.MainActivity;
import menu.mymeo.ui.fragments.BillFragment;
import menu.mymeo.ui.fragments.PastOrdersFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Push messages about a sent order, delivered as GCM delivers them, through GcmIntentService.
 */
@RunWith(RobolectricTestRunner.class)
public class GcmIntentServiceOrderTest {

    @Rule
    public final TestRule bus = Screens.cleanBus();

    @Test
    public void aDeclinedOrderPushUpdatesPastOrdersAndItsNotificationOpensThem() throws Exception {
        join("GF1");
        order(101, "Tomato soup", 4.5, null);
        MainActivity activity = Screens.startMain();
        Order sent = sendOrder(activity);
        activity.findViewById(R.id.tab_past_orders).performClick();
        Screens.idleFor(500);
        final ListView orders = (ListView) activity.findViewById(R.id.list);
        await("the waiting order", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Exactly one row must be present, and it must carry the marker the list uses for
                // a waiting order; the later wait looks for a different marker.
                return orders.getChildCount() == 1 && Screens.texts(orders).contains("\u25F7");
            }
        });

        assertTrue(Screens.BACKEND.declineOrder(sent.getRemoteId()));
        // Walks every recorded push and keeps the last one whose action starts with "order-" and
        // whose id is this order's remote id, so pushes about other orders or reservations are
        // skipped.
        Map<String, String> message = null;
        for (Map<String, String> p : Screens.BACKEND.pushes()) {
            if (p.get("action").startsWith("order-") && p.get("id").equals(sent.getRemoteId())) {
                message = p;
            }
        }
        assertEquals("order-decline", message.get("action"));
        push(message.get("action"), message.get("id"));

        await("the declined order", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Screens.texts(orders).contains("\u2717");
            }
        });
        // The local order is looked up by its local id, not by the remote id that the backend and
        // the push use.
        assertEquals("closed", localOrder("" + sent.getId()).getState());
        List<Notification> notifications = shadowOf(notifications()).getAllNotifications();
        // Exactly one notification must exist, so handling the push posted it once and no earlier
        // step left another.
        assertEquals(1, notifications.size());
        assertEquals(activity.getString(R.string.order_update), shadowOf(notifications.get(0)).getContentTitle());
        assertEquals(activity.getString(R.string.order_declined), shadowOf(notifications.get(0)).getContentText());

        // Under Robolectric, firing the pending intent records the activity start instead of
        // showing a screen, so the intent is read back and a new MainActivity is built from it.
        notifications.get(0).contentIntent.send();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MainActivity shown = Robolectric.buildActivity(MainActivity.class, opened).setup().get();
        Screens.idleFor(500);
        // The tab is a child fragment of the content fragment, so it is found through that
        // fragment's child fragment manager, not the activity's.
        Fragment tab = shown.getSupportFragmentManager().findFragmentById(R.id.content_frame)
                .getChildFragmentManager().findFragmentById(R.id.tab_content);
        assertTrue(shown.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof BillFragment);
        assertTrue(tab instanceof PastOrdersFragment);
    }

    /** Delivers a push as GCM does: an ordered broadcast to the receiver, which starts the service. */
    private static void push(String action, String id) {
        Application app = RuntimeEnvironment.getApplication();
        // The app's package is added as the category, as GCM receive intents carry it, with the
        // push's action and id as extras.
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName())
                .putExtra("action", action).putExtra("id", id);
        // Sent ordered with no required permission; the receiver is expected to start the service,
        // whose intent getNextStartedService then returns.
        app.sendOrderedBroadcast(message, null);
        Screens.idleFor(100);
        Intent started = shadowOf(app).getNextStartedService();
        // Robolectric does not run a started service by itself, so it is built from that intent
        // and handleIntent runs its onHandleIntent on this thread before it is destroyed.
        Robolectric.buildIntentService(GcmIntentService.class, started).create().handleIntent().destroy();
        Screens.idleFor(500);
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
