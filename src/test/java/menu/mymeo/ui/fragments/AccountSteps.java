package menu.mymeo.ui.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;



import menu.mymeo.R;
import menu.mymeo.Screens;
import menu.mymeo.ui.activities.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * What the account tests share: the app's prefs and signing in as the user would.
 */
public final class AccountSteps {

    private AccountSteps() {
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("menu.mymeo.settings.session", Context.MODE_PRIVATE);
    }

    /** The GCM id the start stored, once its registration has been answered. */
    public static String storedRegId() {
        Screens.await("the GCM id stored", () -> !prefs().getString("menu.mymeo.regId", "").isEmpty());
        return prefs().getString("menu.mymeo.regId", "");
    }

    /** Types the e-mail and password on the sign-in screen, taps it and waits for the answer's toast. */
    public static void signIn(MainActivity activity, String email, String password) {
        ShadowToast.reset();
        ((EditText) activity.findViewById(R.id.email)).setText(email);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.create).performClick();
        Screens.await("the sign-in answer", () -> ShadowToast.getLatestToast() != null);
        Screens.idleFor(1000);
    }

    /** Taps the view and lets the screen it opens come up. */
    public static void tap(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        Screens.idleFor(1000);
    }
}
