package menu.mymeo.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import menu.mymeo.R;
import menu.mymeo.Screens;
import menu.mymeo.ui.activities.MainActivity;
import menu.mymeo.ui.activities.VisitActivity;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The steps of the visit jobs the tests share: the app started with its controller (so a test can
 * send it to the background while another activity runs), a table visit joined, the menu opened.
 * The app's bus is static and outlives each test's app, so {@link #freshApps()} clears it before
 * and closes the test's activities after each test.
 */
public final class VisitSteps {

    private static final List<ActivityController<? extends Activity>> STARTED = new ArrayList<ActivityController<? extends Activity>>();

    private VisitSteps() {
    }

    /** Clears the bus before each test and closes the activities it started after it. */
    public static TestRule freshApps() {
        return new ExternalResource() {
            @Override
            protected void before() {
                Screens.clearBus();
            }

            @Override
            protected void after() {
                closeAll();
            }
        };
    }

    /** Pauses, stops and destroys the activities the test started, so they leave the bus. */
    public static void closeAll() {
        for (ActivityController<? extends Activity> controller : STARTED) {
            Stage stage = ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(controller.get());
            if (stage == Stage.RESUMED) {
                controller.pause();
            }
            if (stage == Stage.RESUMED || stage == Stage.PAUSED) {
                controller.stop();
            }
            if (stage != Stage.DESTROYED) {
                controller.destroy();
            }
        }
        STARTED.clear();
    }

    /** Starts an activity of the app as Android would. */
    public static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        STARTED.add(controller);
        return controller.setup();
    }

    /** Launches MainActivity, pointed at the backend stand-in, and lets the splash finish. */
    public static ActivityController<MainActivity> startMain() {
        Screens.BACKEND.baseUrl();
        ActivityController<MainActivity> main = start(MainActivity.class, null);
        Screens.idleFor(5000);
        return main;
    }

    /** Types the table code on the home screen and presses done. */
    public static void typeCode(ActivityController<MainActivity> main, String code) {
        EditText field = (EditText) main.get().findViewById(R.id.table_code);
        field.setText(code);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /** Starts the visit MainActivity last asked for, with MainActivity sent to the background. */
    public static VisitActivity startVisit(ActivityController<MainActivity> main) {
        Intent started = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        main.pause().stop();
        return start(VisitActivity.class, started).get();
    }

    /** Waits until the visit activity finishes, hands its result to MainActivity and brings that back. */
    public static void finishVisit(ActivityController<MainActivity> main, final VisitActivity visit) {
        Screens.await("the visit activity to finish", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return visit.isFinishing();
            }
        });
        shadowOf(main.get()).receiveResult(visit.getIntent(), shadowOf(visit).getResultCode(), shadowOf(visit).getResultIntent());
        main.restart().start().resume();
        Screens.idleFor(1000);
    }

    /** Joins the visit of the table by its typed code. */
    public static void join(ActivityController<MainActivity> main, String code) {
        typeCode(main, code);
        finishVisit(main, startVisit(main));
    }

    /** Taps the show-menu button of the shown restaurant detail and waits for the menu's rows. */
    public static ListView showMenu(final Activity activity) {
        Screens.await("the restaurant's detail", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View button = activity.findViewById(R.id.show_menu);
                return button != null && button.getVisibility() == View.VISIBLE;
            }
        });
        activity.findViewById(R.id.show_menu).performClick();
        return rows(activity, R.id.menu_list);
    }

    /** Waits until the shown list has rows, and lays them out. */
    public static ListView rows(final Activity activity, final int listId) {
        Screens.idleFor(500);
        Screens.await("the rows of the list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListView list = (ListView) activity.findViewById(listId);
                return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0;
            }
        });
        Screens.idleFor(100);
        return (ListView) activity.findViewById(listId);
    }

    /** The shown row of the list whose texts hold the text. */
    public static View row(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + Screens.texts(list));
    }

    /** Taps the shown row whose texts hold the text. */
    public static void tap(ListView list, String text) {
        View row = row(list, text);
        int position = list.getFirstVisiblePosition() + list.indexOfChild(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        Screens.idleFor(500);
    }

    /** The SharedPreferences the app keeps its visit in. */
    public static SharedPreferences prefs(Activity activity) {
        return activity.getSharedPreferences("menu.mymeo.settings.session", Activity.MODE_PRIVATE);
    }
}
