/*
 * Handles Google Cloud Messaging intents handed over by GcmBroadcastReceiver. Send-error and
 * deleted message types produce a plain notification that shows the extras. For a regular message,
 * the "action" extra decides what happens: an order accept or decline updates the stored order's
 * state, posts OrderStateUpdated and shows a notification that opens past orders; a reservation
 * accept or decline posts ReservationStateUpdated and shows a notification that opens
 * reservations. onCreate injects the bus and preferences before they are used. Both the normal end
 * and the early return release the wake lock held by the receiver.
 */
package menu.mymeo.ui.services;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import javax.inject.Inject;

import menu.mymeo.R;
import menu.mymeo.core.model.Order;
import menu.mymeo.core.utils.JavaUtils;
import menu.mymeo.ui.MyMeoApplication;
import menu.mymeo.ui.activities.MainActivity;
import menu.mymeo.ui.broadcastreceivers.GcmBroadcastReceiver;
import menu.mymeo.ui.events.NotificationEvent;
import menu.mymeo.ui.events.OrderStateUpdated;
import menu.mymeo.ui.events.ReservationStateUpdated;
import menu.mymeo.ui.infrastructure.MainThreadBus;

import se.emilsjolander.sprinkles.Query;

import timber.log.Timber;

public class GcmIntentService extends IntentService {
    /**
     * Null until onCreate injects it from the application's object graph.
     */
    @Inject MainThreadBus bus;
    @Inject SharedPreferences prefs;
    public static final int NOTIFICATION_ID = 1;
    private NotificationManager mNotificationManager;
    NotificationCompat.Builder builder;
    /**
     * Static, so the count is shared by every instance of the service in the process and starts
     * again at 0 when the process restarts. It serves as both the notification id and the
     * PendingIntent request code, so each notification gets a new id and does not replace the
     * previous one.
     */
    private static int notificationsCount = 0;

    public GcmIntentService() {
        super("GcmIntentService");
    }

    @Override public void onCreate(){
        super.onCreate();
        Timber.d("onCreate");
        // Injection has to come first, because the next line uses the bus field.
        MyMeoApplication.get(getApplicationContext()).inject(this);
        // Paired with the unregister in onDestroy, so a destroyed service stops receiving bus
        // events.
        bus.register(this);
        mNotificationManager = (NotificationManager)this.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override public void onDestroy(){
        super.onDestroy();
        bus.unregister(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        // The getMessageType() intent parameter must be the intent you received
        // in your BroadcastReceiver.
        String messageType = gcm.getMessageType(intent);
        Timber.d("onHandleIntent %s", intent);
        // An empty bundle skips all handling and goes straight to releasing the wake lock at the
        // end.
        if (!extras.isEmpty()) {  // has effect of unparcelling Bundle
            /*
             * Filter messages based on message type. Since it is likely that GCM
             * will be extended in the future with new message types, just ignore
             * any message types you're not interested in, or that you don't
             * recognize.
             */
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
                // A null intent means the notification has no content intent, so tapping it only
                // dismisses it.
                sendNotification("Notification", "Send error: " + extras.toString(), null);
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
                sendNotification("Notification", "Deleted messages on server: " + extras.toString(), null);
                // If it's a regular GCM message, do some work.
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                // The "" default means a message without an action matches neither branch below
                // and is only logged.
                String action = extras.getString("action", "");
                Timber.d("action: %s", action);
                Timber.d("message: %s", extras.get("message"));
                String msg = "";
                if ("order-accept".equals(action) || "order-decline".equals(action)) {
                    // Order updates apply only while a non-empty restaurant id is stored in
                    // preferences. This early return skips the release at the end of the method,
                    // so it has to release the wake lock itself.
                    if(JavaUtils.empty(prefs.getString("menu.mymeo.restaurantId", ""))){
                        Timber.d("not in restaurant, ignoring");
                        GcmBroadcastReceiver.completeWakefulIntent(intent);
                        return;
                    }
                    String orderId = extras.getString("id", "");
                    Timber.d("orderId: %s", orderId);
                    // Matches the pushed id against the local remoteId column. get returns null
                    // when no row matches, which leads to the error log below.
                    Order o = Query.one(Order.class, "select * from Orders where remoteId=?", orderId).get();
                    Timber.d("order: %s", o);
                    if (o != null) {
                        // Accept maps to state "accepted" and decline to "closed"; the order is
                        // saved before the event is posted, so subscribers read the new state.
                        if ("order-accept".equals(action)) {
                            o.setState("accepted");
                            o.save();
                            msg = getString(R.string.order_accepted);
                        } else if ("order-decline".equals(action)) {
                            o.setState("closed");
                            o.save();
                            msg = getString(R.string.order_declined);
                        }
                        bus.post(new OrderStateUpdated());
                        Intent i = new Intent(this, MainActivity.class);
                        i.putExtra("menu.mymeo.launchPastOrders", true);
                        // NEW_TASK is needed to start an activity from outside an activity
                        // context. SINGLE_TOP reuses MainActivity if it is already on top, and the
                        // boolean extra tells it to show past orders.
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        sendNotification(getString(R.string.order_update), msg, i);
                    } else {
                        Timber.e("did not find order with id %s", orderId);
                    }
                }

                // Unlike orders, this branch checks no restaurant id and looks nothing up locally.
                // It only relays the new state to subscribers and to the user.
                if ("reservation-accept".equals(action) || "reservation-decline".equals(action)) {
                    String reservationId = extras.getString("id", "");
                    Timber.d("reservationId: %s", reservationId);
                    if ("reservation-accept".equals(action)) {
                        msg = getString(R.string.reservation_accepted);
                    } else if ("reservation-decline".equals(action)) {
                        msg = getString(R.string.reservation_declined);
                    }
                    bus.post(new ReservationStateUpdated());
                    Intent i = new Intent(this, MainActivity.class);
                    i.putExtra("menu.mymeo.launchReservations", true);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    sendNotification(getString(R.string.reservation_update), msg, i);
                }
            }
        }
        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }

    private void sendNotification(String title, String msg, Intent i) {
        NotificationEvent ne = new NotificationEvent();
        ne.title = title;
        ne.msg = msg;
        notify(ne, i);
    }

    private void notify(NotificationEvent ne, Intent i){
        Timber.d("notifying");
        // Using the count as the request code keeps each PendingIntent distinct.
        // FLAG_UPDATE_CURRENT refreshes the extras if a matching PendingIntent already exists. For
        // example, the first notification uses id 0 and request code 0, and the next uses 1.
        PendingIntent contentIntent = i == null ? null : PendingIntent.getActivity(this, notificationsCount, i, PendingIntent.FLAG_UPDATE_CURRENT);
        // BigTextStyle shows the full message when the notification is expanded, while
        // setContentText gives the one-line collapsed text; auto-cancel removes it once tapped.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_stat_notif)
                .setContentTitle(ne.title)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(ne.msg))
                .setContentText(ne.msg)
                .setAutoCancel(true);
        mBuilder.setContentIntent(contentIntent);
        mNotificationManager.notify(notificationsCount, mBuilder.build());
        // The count goes up only after posting, so the id just used is never reused in this
        // process unless the int wraps around.
        notificationsCount++;
        Timber.d("notified");
    }

}
