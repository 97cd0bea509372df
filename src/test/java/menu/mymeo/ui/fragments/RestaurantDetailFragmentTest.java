/*
 * Opens restaurant details from the restaurants list (drawer entry 3, awaited until it holds 2
 * entries) and checks what the detail shows. That covers the name, online or offline status,
 * contact rows and their links, the description, the header, the star colours and the opening
 * hours. The first test also expands the week's hours by tapping today's row, then opens the menu
 * and goes back at once. The second checks an offline restaurant with no rating, web or email. The
 * third posts a RestaurantSelectedEvent carrying only an id and checks the web link.
 */
package menu.mymeo.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import menu.mymeo.R;
import menu.mymeo.Screens;
import menu.mymeo.core.BusProvider;
import menu.mymeo.core.model.Restaurant;
import menu.mymeo.ui.activities.MainActivity;
import menu.mymeo.ui.events.RestaurantSelectedEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A restaurant's detail, opened from the restaurants list.
 */
@RunWith(RobolectricTestRunner.class)
public class RestaurantDetailFragmentTest {

    @After
    public void closeTheApp() {
        ReservationSteps.closeMain();
    }

    @Test
    public void showsTheRestaurantItsWeekOnTapAndItsMenu() {
        MainActivity activity = ReservationSteps.startMain();
        RestaurantDetailFragment detail = ReservationSteps.openRestaurant(activity, 0);
        View v = detail.getView();

        assertEquals("The Green Fork", text(v, R.id.name));
        assertEquals("\u2714", text(v, R.id.status_icon));
        assertEquals(activity.getString(R.string.restaurant_detail_online), text(v, R.id.status));
        assertEquals("12 Market Street, Bristol", text(v, R.id.address));
        assertEquals("+44 117 496 0001", text(v, R.id.phone));
        assertEquals("www.greenfork.example", text(v, R.id.web));
        assertEquals("http://www.greenfork.example", link(v, R.id.web));
        assertEquals("table@greenfork.example", text(v, R.id.email));
        assertEquals("mailto:table@greenfork.example", link(v, R.id.email));
        assertEquals("Seasonal kitchen with a small grill and fresh pasta every day.", text(v, R.id.description));
        // No image: the name header shows instead of the image.
        assertEquals(View.VISIBLE, v.findViewById(R.id.title_header).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.image_header).getVisibility());
        // Rated 5, 4 and 4: four of five stars.
        assertEquals(View.GONE, v.findViewById(R.id.rating_not_rated_yet).getVisibility());
        int yellow = ReservationSteps.color(activity, R.color.brand_yellow);
        int gray = ReservationSteps.color(activity, R.color.brand_light_gray);
        // The stars are TextViews coloured by rating: here four are brand yellow and the last one
        // is light gray.
        assertEquals(Arrays.asList(yellow, yellow, yellow, yellow, gray), Arrays.asList(color(v, R.id.rating_1),
                color(v, R.id.rating_2), color(v, R.id.rating_3), color(v, R.id.rating_4), color(v, R.id.rating_5)));

        List<String> week = Arrays.asList("Monday: 11:00-22:00", "Tuesday: 11:00-22:00", "Wednesday: 11:00-22:00",
                "Thursday: 11:00-22:00", "Friday: 11:00-23:30", "Saturday: 12:00-23:30", "Sunday: -");
        // Today's row shows a single day, which depends on the date the test runs, so the check
        // only requires it to be one of the week's lines.
        assertTrue(week.contains(text(v, R.id.hours)));
        // The full week stays hidden until today's row is tapped. After the tap, today's row hides
        // and the full list shows all seven days in order, with "-" for a closed day.
        assertEquals(View.GONE, v.findViewById(R.id.row_hours_all).getVisibility());
        v.findViewById(R.id.row_hours_current).performClick();
        Screens.idleFor(1000);
        assertEquals(View.GONE, v.findViewById(R.id.row_hours_current).getVisibility());
        assertEquals(week, Screens.texts(v.findViewById(R.id.row_hours_all)));

        // The menu screen itself is the menu job's: it is checked as opened, then left at once.
        v.findViewById(R.id.show_menu).performClick();
        // Running pending transactions makes the switch to MenuFragment happen before it is
        // checked.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(ReservationSteps.content(activity) instanceof MenuFragment);
        // The menu gets the restaurant's id as a string argument under restaurantId.
        assertEquals("1", ReservationSteps.content(activity).getArguments().getString("restaurantId"));
        // goBack and a second flush leave the detail as the shown screen before the test ends.
        activity.goBack();
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    @Test
    public void anOfflineRestaurantWithoutRatingWebOrMailShowsSo() {
        MainActivity activity = ReservationSteps.startMain();
        View v = ReservationSteps.openRestaurant(activity, 1).getView();

        assertEquals("\u2716", text(v, R.id.status_icon));
        assertEquals(activity.getString(R.string.restaurant_detail_offline), text(v, R.id.status));
        // The offline status text is drawn in the danger colour.
        assertEquals(ReservationSteps.color(activity, R.color.brand_danger), color(v, R.id.status));
        assertEquals(View.GONE, v.findViewById(R.id.row_web).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.row_email).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.rating_not_rated_yet).getVisibility());
        // Without a rating the stars are hidden and the not-rated text shows.
        assertEquals(View.GONE, v.findViewById(R.id.rating).getVisibility());
        assertEquals("Monday: -", text(v, R.id.hours_monday));
    }

    @Test
    public void aSecureWebsiteKeepsItsScheme() {
        MainActivity activity = ReservationSteps.startMain();
        // The Restaurant has only its id set, yet the detail shows its https web link, so that
        // data comes from a lookup by the id and not from the event.
        Restaurant closedKitchen = new Restaurant();
        closedKitchen.setId(3);
        BusProvider.getInstance().post(new RestaurantSelectedEvent(closedKitchen));
        // Holds until the web view exists and its text has become Spanned, which is when the link
        // has been applied.
        Screens.await("the detail's link", () -> activity.findViewById(R.id.web) != null
                && ((TextView) activity.findViewById(R.id.web)).getText() instanceof Spanned);

        assertEquals("https://closedkitchen.example", link(activity.findViewById(R.id.content_frame), R.id.web));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int color(View root, int id) {
        return ((TextView) root.findViewById(id)).getCurrentTextColor();
    }

    private static String link(View root, int id) {
        Spanned text = (Spanned) ((TextView) root.findViewById(id)).getText();
        // Returns the URL of the first URLSpan over the whole text; a text without links makes the
        // index [0] throw.
        return text.getSpans(0, text.length(), URLSpan.class)[0].getURL();
    }
}
