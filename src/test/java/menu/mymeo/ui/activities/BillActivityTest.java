package menu.mymeo.ui.activities;

import static java.util.Arrays.asList;
import static menu.mymeo.ui.OrderSteps.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import java.util.concurrent.Callable;

import menu.mymeo.R;
import menu.mymeo.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The bill in an activity of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class BillActivityTest {

    /**
     * The rule clears the shared static bus before and after, so screens of earlier tests don't
     * answer this test's events.
     */
    @Rule
    public final TestRule bus = Screens.cleanBus();

    @Test
    public void showsTheCurrentOrder() {
        join("GF1");
        order(101, "Tomato soup", 4.5, null);
        order(301, "Lemonade", 2.8, null);

        BillActivity activity = Robolectric.buildActivity(BillActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BillActivity.class)).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.list);
        await("the current order", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // There are three children for two order lines, because rows() keeps only children
                // that have a front view.
                return list.getChildCount() == 3;
            }
        });

        // Each row reads as quantity, name and price, with the prices as given to order().
        assertEquals(asList("1x Tomato soup 4.5€", "1x Lemonade 2.8€"), rows(list));
        assertEquals(activity.getString(R.string.send_order), Screens.texts(activity.findViewById(R.id.send_order)).get(0));
    }
}
