package menu.mymeo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.otto.Bus;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import menu.mymeo.backend.RestaurantBackend;
import menu.mymeo.core.BusProvider;
import menu.mymeo.ui.activities.MainActivity;
import menu.mymeo.ui.android.activities.BaseActivity;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;

/**
 * What the tests and the start runner share: the backend stand-in, started once on a free port
 * with the app pointed at it, and the means to start the app and wait for its screens.
 */
public final class Screens {

    public static final RestaurantBackend BACKEND = new RestaurantBackend();

    static {
        try {
            System.setProperty("mymeo.endpoint", BACKEND.start());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private Screens() {
    }

    /**
     * Drops what the apps of earlier tests left registered on BusProvider's bus: it is static and
     * outlives each test's app, so their screens would answer this test's events.
     */
    public static void clearBus() {
        try {
            for (String name : new String[] { "handlersByType", "producersByType" }) {
                Field field = Bus.class.getDeclaredField(name);
                field.setAccessible(true);
                ((Map<?, ?>) field.get(BusProvider.getInstance())).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Clears the bus before and after each test. */
    public static TestRule cleanBus() {
        return new ExternalResource() {
            @Override
            protected void before() {
                clearBus();
            }

            @Override
            protected void after() {
                clearBus();
            }
        };
    }

    /** Launches MainActivity as Android would, on a clear bus, and lets the splash finish. */
    public static MainActivity startMain() {
        clearBus();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleFor(5000);
        return activity;
    }

    /** Taps an entry of the left drawer: 0 menu or home, 1 bill, 2 reservations, 3 restaurants, 4 settings. */
    public static void openDrawerEntry(Activity activity, int position) {
        ListView drawer = find(activity.findViewById(R.id.menu_frame), ListView.class);
        drawer.performItemClick(drawer.getChildAt(position), position, position);
        idleFor(1000);
    }

    /** The first view of the type at or under root. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper's tasks due within the next millis. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    /** Lets background work (backend calls on Schedulers.io()) finish until the condition holds. */
    public static void await(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting for " + what);
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Goes back from the shown screen at once, as the user does, then lets the answers it waited for arrive. */
    public static void leaveBeforeTheAnswer(BaseActivity activity) {
        activity.goBack();
        activity.getSupportFragmentManager().executePendingTransactions();
        final long end = System.currentTimeMillis() + 1000;
        await("the answers", () -> System.currentTimeMillis() > end);
    }

    /** The activity's fragment of the type, e.g. one the system re-created; null when none. */
    public static <T> T fragment(FragmentActivity activity, Class<T> type) {
        for (Object f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The texts (or hints, or image descriptions) of the shown views under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<String>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            if (tv.getText().length() > 0) {
                texts.add(tv.getText().toString());
            } else if (tv.getHint() != null) {
                texts.add("[" + tv.getHint() + "]");
            }
        } else if (view.getContentDescription() != null) {
            texts.add("(" + view.getContentDescription() + ")");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
