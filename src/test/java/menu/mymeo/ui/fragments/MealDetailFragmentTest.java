/*
 * Tests MealDetailFragment. One test taps a Starters meal in a joined visit's menu, checks the
 * detail screen, adds the meal, and sees its count both on the detail and back on the menu. The
 * other deletes the stored Meal row before opening the meal's bill line, and expects the detail
 * screen to open anyway.
 */
package menu.mymeo.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.Arrays;
import java.util.List;

import menu.mymeo.R;
import menu.mymeo.Screens;
import menu.mymeo.core.data.model.OrderItem;
import menu.mymeo.core.model.Meal;
import menu.mymeo.ui.OrderSteps;
import menu.mymeo.ui.VisitSteps;
import menu.mymeo.ui.activities.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import se.emilsjolander.sprinkles.Query;

/**
 * A meal of the menu seen on its own screen and added to the order from there.
 */
@RunWith(RobolectricTestRunner.class)
public class MealDetailFragmentTest {

    @Rule
    public final TestRule apps = VisitSteps.freshApps();

    @Test
    public void showsAMealAndAddsItToTheOrder() {
        ActivityController<MainActivity> main = VisitSteps.startMain();
        MainActivity activity = main.get();
        VisitSteps.join(main, "GF1");
        VisitSteps.tap(VisitSteps.showMenu(activity), "Starters");

        // Tapping the row, not its order button, opens the meal's detail screen.
        VisitSteps.tap(VisitSteps.rows(activity, R.id.menu_list), "Garlic bread");
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof MealDetailFragment);
        View screen = activity.findViewById(R.id.content_frame);
        assertTrue(Screens.texts(screen).containsAll(Arrays.asList("Garlic bread", "3.2£", "4 pcs", "Baked in the stone oven")));
        ImageView image = (ImageView) activity.findViewById(R.id.img);
        // shadowOf reports the resource a drawable was created from. The meal's image is therefore
        // the default_meal_detail drawable.
        assertEquals(R.drawable.default_meal_detail, shadowOf(image.getDrawable()).getCreatedFromResId());
        // The count badge stays GONE until the meal is in the order; after adding it is VISIBLE
        // and reads "1".
        assertEquals(View.GONE, activity.findViewById(R.id.count_corner).getVisibility());

        activity.findViewById(R.id.add).performClick();
        Screens.idleFor(1000);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.count_corner).getVisibility());
        assertEquals("1", Screens.texts(activity.findViewById(R.id.count_corner)).get(0));
        // The added item is stored under the current order's id, with meal id 102.
        List<OrderItem> items = Query.many(OrderItem.class, "select * from OrderItems where orderId=?",
                VisitSteps.prefs(activity).getString("menu.mymeo.orderId", "")).get().asList();
        assertEquals(1, items.size());
        assertEquals(102, items.get(0).getMealId());

        // The back key leads to the menu list, whose Garlic bread row now shows the count.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(Screens.texts(VisitSteps.row(VisitSteps.rows(activity, R.id.menu_list), "Garlic bread")).contains("1"));
    }

    @Test
    public void aBillLineWhoseMealIsNotStoredOpensItsScreen() {
        OrderSteps.join("GF1");
        OrderSteps.order(201, "Rib-eye steak", 22.0, null);
        // Removing meal 201 from the Meals table means the bill line refers to a meal that is no
        // longer stored locally.
        Query.one(Meal.class, "select * from Meals where id=?", 201).get().delete();
        MainActivity activity = VisitSteps.startMain().get();
        ListView bill = CurrentOrderFragmentTest.openCurrentOrder(activity, 1);
        bill.getChildAt(0).findViewById(R.id.front).performClick();
        Screens.idleFor(500);

        assertTrue(OrderSteps.content(activity) instanceof MealDetailFragment);
    }
}
