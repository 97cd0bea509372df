/*
 * Tests the data layer without starting any activity. Fragments are injected through
 * MyMeoApplication, and their data members are called directly against Screens.BACKEND. Each load
 * is given an EndlessObserver from collect, which appends every onNext value to a list. first then
 * waits through Screens.await until a value has arrived and returns the earliest one. The checks
 * cover visible restaurants and a restaurant detail, the menu's results, and a reservation created
 * after signing in.
 */
package menu.mymeo.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import menu.mymeo.Screens;
import menu.mymeo.core.data.model.OrderItem;
import menu.mymeo.core.data.rx.EndlessObserver;
import menu.mymeo.core.model.Category;
import menu.mymeo.core.model.Meal;
import menu.mymeo.core.model.Order;
import menu.mymeo.core.model.Reservation;
import menu.mymeo.core.model.Restaurant;
import menu.mymeo.core.model.RestaurantDetail;
import menu.mymeo.ui.MyMeoApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The data layer as the app's graph joins it, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DataThroughBackendTest {

    /**
     * The cast requires the manifest's application class to be MyMeoApplication, whose inject
     * fills the fragments' data fields.
     */
    private final MyMeoApplication app = (MyMeoApplication) RuntimeEnvironment.getApplication();

    static {
        // Starts the backend stand-in and points the app at it.
        Screens.BACKEND.baseUrl();
    }

    @Test
    public void restaurantsListKeepsTheVisibleOnesAndLoadsADetail() {
        RestaurantsListFragment list = new RestaurantsListFragment();
        app.inject(list);
        List<List<Restaurant>> restaurants = new ArrayList<List<Restaurant>>();
        list.restaurantsDatabase.loadRestaurants(0, collect(restaurants));
        List<Restaurant> visible = first(restaurants);
        // Only two restaurants reach the observer, and every one of them is marked
        // IS_VISIBLE_TRUE.
        assertEquals(2, visible.size());
        for (Restaurant r : visible) {
            assertEquals(Restaurant.IS_VISIBLE_TRUE, r.getIsVisible());
        }

        List<RestaurantDetail> details = new ArrayList<RestaurantDetail>();
        list.restaurantsDatabase.loadRestaurant(1, collect(details));
        RestaurantDetail detail = first(details);
        assertEquals("The Green Fork", detail.getLocalization("name", "en_GB"));
        assertEquals("1", detail.getCardPayment());
        // Localized fields are looked up by field name and locale, and opening hours by Calendar
        // day and day name.
        assertEquals("Monday: 11:00-22:00", detail.getOpeningHours().get(Calendar.MONDAY, "Monday"));
    }

    @Test
    public void menuRunsItsWholeTransformChain() {
        SharedPreferences prefs = app.getSharedPreferences("menu.mymeo.settings.session", Context.MODE_PRIVATE);
        // The session names restaurant "1" and visit "7". The opened order below belongs to that
        // visit and holds two items of meal 101.
        prefs.edit().putString("menu.mymeo.restaurantId", "1").putString("menu.mymeo.visitId", "7").commit();
        Order order = new Order();
        order.setVisitId("7");
        order.setState("opened");
        order.save();
        for (int i = 0; i < 2; i++) {
            OrderItem oi = new OrderItem();
            oi.setOrderId("" + order.getId());
            oi.setMealId(101);
            oi.save();
        }

        MenuFragment menu = new MenuFragment();
        app.inject(menu);
        List<List<Category>> menus = new ArrayList<List<Category>>();
        menu.menuDatabase.loadMenu("1", collect(menus));
        List<Category> categories = first(menus);

        // Loading the menu stores the restaurant's currency in the session preferences.
        assertEquals("£", prefs.getString("menu.mymeo.restaurant.currency", ""));
        assertEquals(3, categories.size());
        Meal soup = categories.get(0).meals[0];
        assertEquals(101, soup.getId());
        // The soup's count is 2, the number of stored items for meal 101 in the opened order of
        // visit 7. This shows that the chain adds the current order's items to the meals.
        assertEquals(2, soup.getCount());
        assertEquals("1", soup.getRestaurantId());
        // The third meal of the first category comes back disabled.
        assertTrue(categories.get(0).meals[2].isDisabled());

        menus.clear();
        app.inject(menu);
        menu.menuDatabase.loadMenu("1", true, collect(menus));
        // With the extra true argument the same restaurant yields four categories instead of
        // three.
        assertEquals(4, first(menus).size());
    }

    @Test
    public void aCreatedReservationIsListed() {
        SignInFragment signIn = new SignInFragment();
        app.inject(signIn);
        // toBlockingObservable().first() blocks until the first emitted value arrives, so sign-in
        // has finished before the reservation is created.
        assertEquals("ok", signIn.authenticationService.authenticate("anna@example.com", "secret1", "").toBlockingObservable().first().getStatus());
        ReservationEditorFragment editor = new ReservationEditorFragment();
        app.inject(editor);
        String id = editor.reservationService.create("1", "Anna", "555 0100", "1800000000", "7200", "4", "By the window").toBlockingObservable().first().getId();

        ReservationsListFragment list = new ReservationsListFragment();
        app.inject(list);
        List<List<Reservation>> reservations = new ArrayList<List<Reservation>>();
        list.reservationsDatabase.loadReservations(collect(reservations));
        Reservation listed = null;
        // The reservation is matched by the id that create returned; the loop keeps the last
        // match.
        for (Reservation r : first(reservations)) {
            if (r.getId().equals(id)) {
                listed = r;
            }
        }
        assertEquals(1, listed.getRestaurantId());
        // The start date goes back as the same string that was passed to create.
        assertEquals("1800000000", listed.getStartDate());
        assertEquals("1", listed.getState());
    }

    private static <T> EndlessObserver<T> collect(final List<T> values) {
        // Only onNext is overridden; EndlessObserver supplies the other callbacks. Values go into
        // the caller's list, which first then polls.
        return new EndlessObserver<T>() {
            @Override
            public void onNext(T value) {
                values.add(value);
            }
        };
    }

    private static <T> T first(final List<T> values) {
        Screens.await("an answer of the backend", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !values.isEmpty();
            }
        });
        // Returns element 0 even if more values have arrived by then.
        return values.get(0);
    }
}
