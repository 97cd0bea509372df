package menu.mymeo;

import android.app.Activity;

import menu.mymeo.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): runs the app under Robolectric against the backend stand-in and prints what
 * the screen shows. Not named like a test, so `mvn test` leaves it out; run it with
 * `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        MainActivity activity = Screens.startMain();
        print(activity);
    }

    static void print(Activity activity) {
        System.out.println("Backend stand-in: " + Screens.BACKEND.baseUrl());
        System.out.println("Screen: " + activity.getClass().getSimpleName()
                + (activity.getActionBar() != null && activity.getActionBar().isShowing() ? " (action bar shown)" : ""));
        for (String text : Screens.texts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
