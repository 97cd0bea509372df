/*
 * Covers two pushes handled by GcmIntentService. In the first, a signed-in user reserves a table,
 * the backend accepts it, and the newest push is broadcast and handled. The reservation's row then
 * moves from state "1" to "2", the newest notification carries the reservation texts, and its
 * intent reopens the main activity on the reservations list. In the second, a deleted-messages
 * broadcast yields a notification with no content intent. After each test, closeTheApp closes the
 * main activity.
 */
package menu.mymeo.ui.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import java.util.List;
import java.util.Map;

import menu.mymeo.R;
import menu.mymeo.Screens;
import menu.mymeo.ui.activities.MainActivity;
import menu.mymeo.ui.fragments.ReservationSteps;
import menu.mymeo.ui.fragments.ReservationsListFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The push the restaurant's answer to a reservation sends.
 */
@RunWith(RobolectricTestRunner.class)
public class GcmIntentServiceTest {

    @After
    public void closeTheApp() {
        ReservationSteps.closeMain();
    }

    @Test
    public void anAnsweredReservationRefreshesTheListAndItsNotificationOpensTheList() {
        MainActivity activity = ReservationSteps.startMain();
        ReservationSteps.signIn(activity);
        ReservationSteps.reserve(activity, 1, "The Green Fork", "2", "2", "", "");
        String id = ReservationSteps.lastReservationId();
        ListView list = (ListView) activity.findViewById(R.id.menu_list);
        // A new reservation starts in state "1"; the wait after the push expects "2" for the same
        // id.
        ReservationSteps.awaitRow(list, id, "1");

        Screens.BACKEND.acceptReservation(id);
        List<Map<String, String>> pushes = Screens.BACKEND.pushes();
        // Read right after the accept, so the newest push is the one the accept produced.
        Map<String, String> push = pushes.get(pushes.size() - 1);
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("action", push.get("action")).putExtra("id", push.get("id")));
        Screens.idleFor(100);
        Intent started = shadowOf(app).getNextStartedService();
        // The started service is built and run here from the receiver's intent; the refreshed row
        // checked next depends on it having run.
        Robolectric.buildIntentService(GcmIntentService.class, started).create().handleIntent().destroy();

        ReservationSteps.awaitRow(list, id, "2");
        List<Notification> notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        // Only the newest notification is checked, since earlier steps may have posted others.
        Notification notification = notifications.get(notifications.size() - 1);
        assertEquals(app.getString(R.string.reservation_update), shadowOf(notification).getContentTitle().toString());
        assertEquals(app.getString(R.string.reservation_accepted), shadowOf(notification).getContentText().toString());

        // The first activity is closed before the notification's intent starts another, so the
        // assertions below can only see the reopened one.
        ReservationSteps.closeMain();
        // getSavedIntent reads the intent wrapped in the pending intent without firing it, and
        // that intent is used to start the activity.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        MainActivity opened = ReservationSteps.startMain(open);
        assertTrue(opened.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof ReservationsListFragment);
        ReservationSteps.awaitRow((ListView) opened.findViewById(R.id.menu_list), id, "2");
    }

    @Test
    public void aDeletedMessagesPushIsNotifiedWithoutAScreenToOpen() {
        ReservationSteps.startMain();
        Application app = RuntimeEnvironment.getApplication();
        // The broadcast carries only the GCM message type, with no action or id. The assertions
        // expect a notification whose text starts with the deleted-messages wording and that has
        // no content intent.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message_type", "deleted_messages"));
        Screens.idleFor(100);
        Robolectric.buildIntentService(GcmIntentService.class, shadowOf(app).getNextStartedService()).create().handleIntent().destroy();

        List<Notification> notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        Notification notification = notifications.get(notifications.size() - 1);
        assertTrue(shadowOf(notification).getContentText().toString().startsWith("Deleted messages on server"));
        assertNull(notification.contentIntent);
    }
}
