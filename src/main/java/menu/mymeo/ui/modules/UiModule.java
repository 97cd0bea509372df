/*
 * Declares the UI layer's dependency module: the activities, fragments, adapters and service whose
 * fields may be injected, and four shared objects they can ask for. Two of those objects are
 * constants, and the two event buses come from BusProvider. Each provider is marked singleton, so
 * the graph hands the first value it gets to every later request.
 */
package menu.mymeo.ui.modules;

import com.squareup.otto.Bus;

import dagger.Provides;

import javax.inject.Singleton;

import menu.mymeo.core.BusProvider;
import menu.mymeo.ui.ActivityHierarchyServer;
import menu.mymeo.ui.AppContainer;
import menu.mymeo.ui.activities.BillActivity;
import menu.mymeo.ui.activities.CombineMealActivity;
import menu.mymeo.ui.activities.MainActivity;
import menu.mymeo.ui.activities.MenuActivity;
import menu.mymeo.ui.activities.RestaurantsActivity;
import menu.mymeo.ui.activities.SelectMealActivity;
import menu.mymeo.ui.activities.VisitActivity;
import menu.mymeo.ui.adapters.CategoryListAdapter;
import menu.mymeo.ui.adapters.OrderItemsAdapter;
import menu.mymeo.ui.adapters.OrdersAdapter;
import menu.mymeo.ui.adapters.ReservationsListAdapter;
import menu.mymeo.ui.adapters.SideDishesAdapter;
import menu.mymeo.ui.android.activities.BaseActivity;
import menu.mymeo.ui.android.fragments.NavigationDrawerFragment;
import menu.mymeo.ui.fragments.BillFragment;
import menu.mymeo.ui.fragments.CheckoutFragment;
import menu.mymeo.ui.fragments.ChooseSideDishFragment;
import menu.mymeo.ui.fragments.CurrentOrderFragment;
import menu.mymeo.ui.fragments.HomeFragment;
import menu.mymeo.ui.fragments.LoaderFragment;
import menu.mymeo.ui.fragments.MealDetailFragment;
import menu.mymeo.ui.fragments.MenuFragment;
import menu.mymeo.ui.fragments.OrderDetailFragment;
import menu.mymeo.ui.fragments.OrdersFragment;
import menu.mymeo.ui.fragments.PastOrdersFragment;
import menu.mymeo.ui.fragments.RateFragment;
import menu.mymeo.ui.fragments.RegistrationFragment;
import menu.mymeo.ui.fragments.ReservationDetailFragment;
import menu.mymeo.ui.fragments.ReservationEditorFragment;
import menu.mymeo.ui.fragments.ReservationsListFragment;
import menu.mymeo.ui.fragments.RestaurantDetailFragment;
import menu.mymeo.ui.fragments.RestaurantsListFragment;
import menu.mymeo.ui.fragments.SettingsFragment;
import menu.mymeo.ui.fragments.SignInFragment;
import menu.mymeo.ui.fragments.SplashFragment;
import menu.mymeo.ui.infrastructure.MainThreadBus;
import menu.mymeo.ui.services.GcmIntentService;

/**
 * complete = false lets these classes depend on objects this module does not provide, leaving them
 * to other modules in the graph, and library = true stops unused providers from being flagged.
 * Every class added to injects must also appear in the INJECTS list of UiModule$$ModuleAdapter, or
 * inject calls for it fail.
 */
@dagger.Module(
        library = true,
    complete = false,
    injects = {
            BaseActivity.class,

            MainActivity.class,
            MenuActivity.class,
            BillActivity.class,
            RestaurantsActivity.class,
            VisitActivity.class,
            SelectMealActivity.class,
            CombineMealActivity.class,

            SplashFragment.class,
            OrdersFragment.class,
            LoaderFragment.class,
            MenuFragment.class,
            HomeFragment.class,
            BillFragment.class,
            CurrentOrderFragment.class,
            PastOrdersFragment.class,
            RestaurantsListFragment.class,
            NavigationDrawerFragment.class,
            RestaurantDetailFragment.class,
            MealDetailFragment.class,
            CheckoutFragment.class,
            ReservationsListFragment.class,
            ReservationEditorFragment.class,
            ReservationDetailFragment.class,
            OrderDetailFragment.class,
            SettingsFragment.class,
            RegistrationFragment.class,
            SignInFragment.class,
            RateFragment.class,
            ChooseSideDishFragment.class,

            CategoryListAdapter.class,
            OrderItemsAdapter.class,
            OrdersAdapter.class,
            ReservationsListAdapter.class,
            SideDishesAdapter.class,

            GcmIntentService.class
    }
)
public class UiModule {

    @Provides
    @Singleton
    AppContainer provideAppContainer() {
        // Returns the shared constant, so every injection point receives the same AppContainer.
        return AppContainer.DEFAULT;
    }

    @Provides
    @Singleton
    ActivityHierarchyServer provideActivityHierarchyServer() {
        // Likewise, the NONE constant is returned for every ActivityHierarchyServer request.
        return ActivityHierarchyServer.NONE;
    }

    @Provides
    @Singleton
    Bus provideBus() {
        // Requests for the Bus type get this instance; a field typed MainThreadBus gets the
        // binding below instead, because the graph matches keys exactly.
        return BusProvider.getInstance();
    }

    @Provides @Singleton
    MainThreadBus provideMainThreadBus() {
        // Being singleton, this method is called at most once per graph, and its result is reused
        // after that.
        return BusProvider.getMainThreadBus();
    }
}
