package menu.mymeo.ui;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.otto.Bus;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import menu.mymeo.R;
import menu.mymeo.Screens;
import menu.mymeo.core.BusProvider;
import menu.mymeo.core.data.model.OrderItem;
import menu.mymeo.core.model.Meal;
import menu.mymeo.core.model.Order;
import menu.mymeo.ui.activities.MainActivity;
import menu.mymeo.ui.activities.VisitActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import se.emilsjolander.sprinkles.Query;

/**
 * What the order tests share: a visit joined at a table through VisitActivity, as a scanned code
 * joins it; meals put on the visit's open order as the menu saves them; the options menu, dialogs
 * and toasts the user sees.
 */
public final class OrderSteps {

    private OrderSteps() {
    }

    /** The app's preferences (AndroidModule's store). */
    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("menu.mymeo.settings.session", 0);
    }

    /** Joins the table through VisitActivity and waits until it has stored the visit and its open order. */
    public static void join(String tableCode) {
        // Loading Screens starts the backend stand-in and points the app at it.
        Screens.BACKEND.baseUrl();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VisitActivity.class).putExtra("scannedCode", tableCode);
        final VisitActivity visit = Robolectric.buildActivity(VisitActivity.class, intent).setup().get();
        await("the visit at " + tableCode, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return visit.isFinishing();
            }
        });
    }

    /** Launches MainActivity as Screens.startMain does, keeping its lifecycle at hand. */
    public static ActivityController<MainActivity> launchMain() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.idleFor(5000);
        return main;
    }

    /**
     * Puts a meal on the visit's open order (opening one when the last was sent, as ordering does)
     * and keeps the meal; related is the main dish of a side dish, or null.
     */
    public static OrderItem order(long mealId, String name, double price, OrderItem related) {
        if (prefs().getString("menu.mymeo.orderId", "").isEmpty()) {
            Order o = new Order();
            o.setCreated(new Date());
            o.setRestaurantId(prefs().getString("menu.mymeo.restaurantId", null));
            o.setVisitId(prefs().getString("menu.mymeo.visitId", null));
            o.setState("opened");
            o.save();
            prefs().edit().putString("menu.mymeo.orderId", "" + o.getId()).commit();
        }
        String localizations = "{\"en_GB\":{\"name\":\"" + name + "\"}}";
        OrderItem oi = new OrderItem();
        oi.setMealId(mealId);
        oi.setPrice(price);
        oi.setQuantity(1);
        oi.setOrderId(prefs().getString("menu.mymeo.orderId", ""));
        oi.setRestaurantId(prefs().getString("menu.mymeo.restaurantId", ""));
        oi.setRelatedId(related == null ? null : "" + related.getId());
        oi.setLocalizations(localizations);
        oi.save();
        Meal meal = new Meal();
        meal.setId((int) mealId);
        meal.setPrice(price);
        meal.setRestaurantId(oi.getRestaurantId());
        meal.setLocalizationsString(localizations);
        meal.save();
        return oi;
    }

    /** Sends the open order from the bill screen, as the user taps send, and returns it as stored then. */
    public static Order sendOrder(final Activity activity) {
        String orderId = prefs().getString("menu.mymeo.orderId", "");
        Screens.openDrawerEntry(activity, 1);
        await("the current order", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(R.id.send_order).isEnabled();
            }
        });
        activity.findViewById(R.id.send_order).performClick();
        awaitToast(activity.getString(R.string.order_sent));
        return localOrder(orderId);
    }

    public static Order localOrder(String orderId) {
        return Query.one(Order.class, "select * from Orders where id=?", orderId).get();
    }

    /** The backend forgets the guest: the next request carries a new guid, with no visit at the backend. */
    public static void forgetGuest() {
        prefs().edit().remove("menu.mymeo.guid").commit();
    }

    /** The order as the backend stores it for this guest (its state, note and items). */
    public static JsonObject sentOrder(String remoteId) throws Exception {
        URL url = new URL(Screens.BACKEND.baseUrl() + "/api/v1/orders/" + remoteId + "?guid="
                + prefs().getString("menu.mymeo.guid", ""));
        InputStreamReader in = new InputStreamReader(url.openStream(), "UTF-8");
        try {
            return new JsonParser().parse(in).getAsJsonObject().getAsJsonObject("record");
        } finally {
            in.close();
        }
    }

    /** The order lines the list shows, one text per row, e.g. "2x Tomato soup 4.5£" or "+ Fries 0.0£". */
    public static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View front = list.getChildAt(i).findViewById(R.id.front);
            if (front != null) {
                rows.add(TextUtils.join(" ", Screens.texts(front)));
            }
        }
        return rows;
    }

    /** The app's bus (one for the process, as BusProvider keeps it). */
    public static Bus bus() {
        return BusProvider.getInstance();
    }

    /** The screen the activity shows. */
    public static Fragment content(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Taps an item of the options menu the activity shows. */
    public static void tapMenu(Activity activity, int id) {
        MenuItem item = shadowOf(activity).getOptionsMenu().findItem(id);
        assertNotNull("menu item shown", item);
        activity.onOptionsItemSelected(item);
        Screens.idleFor(500);
    }

    /** Waits for background work with the condition, as Screens.await. */
    public static void await(String what, Callable<Boolean> condition) {
        Screens.await(what, condition);
    }

    /** Waits for a toast with the text. */
    public static void awaitToast(final String text) {
        try {
            await("toast " + text, new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return ShadowToast.showedToast(text);
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError("no toast " + text + "; the last: " + ShadowToast.getTextOfLatestToast(), e);
        }
    }

    /** Waits for a dialog with the title and returns it. */
    public static AlertDialog awaitDialog(final String title) {
        await("dialog " + title, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
                return d != null && d.isShowing() && title.equals("" + shadowOf(d).getTitle());
            }
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}
