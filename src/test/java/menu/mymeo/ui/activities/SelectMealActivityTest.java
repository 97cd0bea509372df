/*
 * Robolectric test of choosing side dishes for an ordered steak. Main starts SelectMealActivity
 * for a result with the order, order item and meal ids. The test then builds the picker from that
 * intent and posts meal-selected events on the bus. Finishing the picker's action mode ends the
 * choice. The returned ids are handed back to main, whose bill must then list the chosen side dish
 * under the steak in the stored currency.
 */
package menu.mymeo.ui.activities;

import static java.util.Arrays.asList;
import static menu.mymeo.ui.OrderSteps.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ActionMode;
import android.widget.ListView;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import menu.mymeo.R;
import menu.mymeo.Screens;
import menu.mymeo.core.data.model.OrderItem;
import menu.mymeo.core.model.Meal;
import menu.mymeo.ui.events.MealSelectedEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Choosing side dishes for an ordered meal from the menu.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectMealActivityTest {

    @Rule
    public final TestRule bus = Screens.cleanBus();

    @Test
    public void theChosenMealsAreSavedAsSideDishesOfTheMeal() throws Exception {
        join("GF1");
        // The currency is stored as "£" so the bill's prices must carry it instead of the default
        // symbol.
        prefs().edit().putString("menu.mymeo.restaurant.currency", "\u00a3").commit();
        OrderItem steak = order(201, "Rib-eye steak", 22.0, null);
        ActivityController<MainActivity> shown = launchMain();
        MainActivity main = shown.get();
        Screens.openDrawerEntry(main, 1);
        // The request carries orderId, orderItemId and mealId 201 of the steak; 54321 is only the
        // request code the result is matched on.
        main.startActivityForResult(new Intent(main, SelectMealActivity.class).putExtra("orderId", steak.getOrderId())
                .putExtra("orderItemId", steak.getId()).putExtra("mealId", 201L), 54321);
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        shown.pause();

        // Not made visible: the menu's own rows are the menu screen's business, not this choice's.
        SelectMealActivity select = Robolectric.buildActivity(SelectMealActivity.class, request).create().start().resume().get();
        // Fries is posted twice and Baked potato once: the result holds only 903, so a second
        // selection of the same meal drops it.
        bus().post(new MealSelectedEvent(meal(901, 0, "Fries")));
        bus().post(new MealSelectedEvent(meal(903, 0.5, "Baked potato")));
        bus().post(new MealSelectedEvent(meal(901, 0, "Fries")));
        Screens.idleFor(100);
        // The action mode is read through reflection from the private field mActionMode; finishing
        // it ends the choice with RESULT_OK.
        Field mode = SelectMealActivity.class.getDeclaredField("mActionMode");
        mode.setAccessible(true);
        ((ActionMode) mode.get(select)).finish();

        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertEquals(asList(903), shadowOf(select).getResultIntent().getIntegerArrayListExtra("selectedMeals"));
        // The picker's result intent is handed to main before it resumes, as on return from the
        // picker.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        shown.resume();
        Screens.idleFor(500);
        final ListView bill = (ListView) main.findViewById(R.id.list);
        await("the bill", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return bill.getChildCount() == 3;
            }
        });
        // Only the potato was kept, so it shows as a "+" line under the steak, both priced in
        // pounds.
        assertEquals(asList("1x Rib-eye steak 22.0\u00a3", "+ Baked potato 0.5\u00a3"), rows(bill));
    }

    /** A meal of the menu, as the menu's answer carries it. */
    private static Meal meal(int id, double price, String name) {
        // Built from JSON as the menu's answer would be, e.g. meal(903, 0.5, "Baked potato") gives
        // {"id": 903, "price": 0.5, ...} with the name under en_GB; the restaurant id "1" is then
        // set on it.
        Meal meal = new Gson().fromJson("{\"id\": " + id + ", \"price\": " + price
                + ", \"localizations\": {\"en_GB\": {\"name\": \"" + name + "\"}}}", Meal.class);
        meal.setRestaurantId("1");
        return meal;
    }
}
