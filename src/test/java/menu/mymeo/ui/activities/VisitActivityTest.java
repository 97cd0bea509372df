/*
 * Robolectric tests of joining a table visit from the home screen. Each starts main, types or
 * scans a table code, and runs the VisitActivity it starts through VisitSteps. It then checks the
 * visit result, the ids stored in prefs, the local open order and the screen shown. Some tests
 * point the app at their own RestaurantBackend through the "mymeo.endpoint" system property and
 * restore the shared one in finally. That lets them stop it and force failures.
 */
package menu.mymeo.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import menu.mymeo.R;
import menu.mymeo.Screens;
import menu.mymeo.backend.RestaurantBackend;
import menu.mymeo.core.model.Order;
import menu.mymeo.ui.VisitSteps;
import menu.mymeo.ui.fragments.LoaderFragment;
import menu.mymeo.ui.fragments.MenuFragment;
import menu.mymeo.ui.fragments.RestaurantDetailFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import se.emilsjolander.sprinkles.Query;

/**
 * Joining a table visit from the home screen, by a typed or a scanned table code.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitActivityTest {

    @Rule
    public final TestRule apps = VisitSteps.freshApps();

    @Test
    public void aTypedTableCodeJoinsTheVisitAndShowsTheRestaurant() {
        ActivityController<MainActivity> main = VisitSteps.startMain();
        MainActivity activity = main.get();

        VisitSteps.typeCode(main, "GF1");
        VisitActivity visit = VisitSteps.startVisit(main);
        // The typed code reaches the visit screen as its "scannedCode" extra, and a loader fills
        // it until the visit answers.
        assertEquals("GF1", visit.getIntent().getStringExtra("scannedCode"));
        assertTrue(content(visit) instanceof LoaderFragment);
        VisitSteps.finishVisit(main, visit);

        assertEquals(Activity.RESULT_OK, shadowOf(visit).getResultCode());
        SharedPreferences prefs = VisitSteps.prefs(activity);
        // The open order is found by the stored visit id and state "opened"; prefs must hold its
        // row id as text.
        Order order = Query.one(Order.class, "select * from Orders where visitId=? and state=?",
                prefs.getString("menu.mymeo.visitId", ""), "opened").get();
        assertEquals("" + order.getId(), prefs.getString("menu.mymeo.orderId", ""));
        // Code GF1 belongs to restaurant "1", "The Green Fork", whose detail screen shows after
        // the visit.
        assertEquals("1", prefs.getString("menu.mymeo.restaurantId", ""));
        assertTrue(content(activity) instanceof RestaurantDetailFragment);
        assertTrue(Screens.texts(activity.findViewById(R.id.content_frame)).contains("The Green Fork"));

        // Opening the menu from the restaurant screen fills the menu list with categories such as
        // "Starters".
        VisitSteps.showMenu(activity);
        assertTrue(content(activity) instanceof MenuFragment);
        assertTrue(Screens.texts(activity.findViewById(R.id.menu_list)).contains("Starters"));
    }

    @Test
    public void aScannedTableCodeJoinsTheVisit() {
        ActivityController<MainActivity> main = VisitSteps.startMain();
        MainActivity activity = main.get();

        activity.findViewById(R.id.welcome_button).performClick();
        IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        // The welcome button starts the scanner for a result with request code 12345.
        assertEquals(12345, scan.requestCode);
        main.pause().stop();
        // Main is stopped before the scan result is delivered, as the scanner would cover it; only
        // "GF2", the URL's last part, must reach the visit.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "https://x/t/GF2"));
        main.restart().start().resume();

        VisitActivity visit = VisitSteps.startVisit(main);
        assertEquals("GF2", visit.getIntent().getStringExtra("scannedCode"));
        VisitSteps.finishVisit(main, visit);

        assertEquals("1", VisitSteps.prefs(activity).getString("menu.mymeo.restaurantId", ""));
        assertTrue(content(activity) instanceof RestaurantDetailFragment);
        VisitSteps.showMenu(activity);
        assertTrue(content(activity) instanceof MenuFragment);
    }

    @Test
    public void aWrongCodeAnOfflineRestaurantAndAFailedConnectionEachShowTheirDialog() throws Exception {
        // The shared backend's URL is kept so finally can point the app back at it for later
        // tests.
        String shared = Screens.BACKEND.baseUrl();
        RestaurantBackend own = new RestaurantBackend();
        System.setProperty("mymeo.endpoint", own.start());
        try {
            ActivityController<MainActivity> main = VisitSteps.startMain();

            // XYZ is an unknown code and HG1 a restaurant that is offline; each yields its own
            // dialog title.
            VisitSteps.join(main, "XYZ");
            assertEquals(main.get().getString(R.string.wrong_table_code), dialogTitle());

            VisitSteps.join(main, "HG1");
            assertEquals(main.get().getString(R.string.restaurant_offline), dialogTitle());

            // the app's own backend goes away: the connection fails
            own.stop();
            // With the backend stopped the join fails on connection, and no visit id is stored.
            VisitSteps.join(main, "GF1");
            assertEquals(main.get().getString(R.string.check_connection), dialogTitle());
            assertEquals("", VisitSteps.prefs(main.get()).getString("menu.mymeo.visitId", ""));
        } finally {
            // Stopped again in finally so the backend is stopped even if an assertion ends the try
            // early.
            own.stop();
            System.setProperty("mymeo.endpoint", shared);
        }
    }

    @Test
    public void aFailedVisitsDialogIsNotShownAgainOnTheNextResume() {
        ActivityController<MainActivity> main = VisitSteps.startMain();
        VisitSteps.join(main, "XYZ");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.dismiss();

        main.pause().resume();
        Screens.idleFor(1000);
        // The same dialog instance stays the latest, so resuming did not build a new one for the
        // old failure.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void leavingTheScreenWhileTheRestaurantLoadsStillSetsUpTheOrder() {
        ActivityController<MainActivity> main = VisitSteps.startMain();
        ActivityController<VisitActivity> visit = startHeld(main, Screens.BACKEND, "GF1");
        SharedPreferences prefs = VisitSteps.prefs(main.get());
        // The visit id being stored marks the visit's answer; the restaurant may still be loading.
        Screens.await("the visit's answer", () -> !prefs.getString("menu.mymeo.visitId", "").isEmpty());

        // the screen turns off while the restaurant loads
        visit.pause();
        Screens.await("the visit activity to finish", visit.get()::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(visit.get()).getResultCode());
        // Even though the screen was paused mid-load, the visit ends with RESULT_OK and an order
        // id is stored.
        assertFalse(prefs.getString("menu.mymeo.orderId", "").isEmpty());
    }

    @Test
    public void aRestaurantFailingToLoadAfterTheVisitEndsTheVisitAsFailed() throws Exception {
        String shared = Screens.BACKEND.baseUrl();
        RestaurantBackend own = new RestaurantBackend();
        System.setProperty("mymeo.endpoint", own.start());
        try {
            ActivityController<MainActivity> main = VisitSteps.startMain();
            ActivityController<VisitActivity> visit = startHeld(main, own, "GF1");
            // the visit's answer arrives, then the backend goes away before the restaurant loads
            for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
                Thread.sleep(10);
            }
            own.stop();

            Screens.await("the visit activity to finish", visit.get()::isFinishing);
            // The restaurant load fails after the visit answered, so the visit ends with
            // RESULT_CANCELED.
            assertEquals(Activity.RESULT_CANCELED, shadowOf(visit.get()).getResultCode());
        } finally {
            own.stop();
            System.setProperty("mymeo.endpoint", shared);
        }
    }

    /** Starts the visit of the typed code while the backend holds its answers, so they come after the start. */
    private static ActivityController<VisitActivity> startHeld(ActivityController<MainActivity> main, RestaurantBackend backend, String code) {
        // Typing the code makes main start the visit for a result, whose intent is then used to
        // build the visit screen.
        VisitSteps.typeCode(main, code);
        Intent started = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        main.pause().stop();
        // The backend's monitor is held only while the visit screen starts and is released on
        // return.
        synchronized (backend) {
            return VisitSteps.start(VisitActivity.class, started);
        }
    }

    private static String dialogTitle() {
        // The title is a CharSequence; concatenating with "" turns it into a String for comparing.
        return "" + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle();
    }

    private static Fragment content(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }
}
