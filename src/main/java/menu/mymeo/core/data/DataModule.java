/*
 * Supplies every backend service interface to the Dagger graph by turning the shared RestAdapter
 * into a Retrofit proxy for that interface. The module adapter registers one binding per method
 * here. When a service is first needed, its binding fetches the RestAdapter from the graph and
 * passes it in, and @Singleton keeps the result for later requests.
 */
package menu.mymeo.core.data;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import menu.mymeo.core.data.services.AuthenticationService;
import menu.mymeo.core.data.services.MenuService;
import menu.mymeo.core.data.services.OrderService;
import menu.mymeo.core.data.services.RegistrationService;
import menu.mymeo.core.data.services.ReservationsService;
import menu.mymeo.core.data.services.RestaurantsService;
import menu.mymeo.core.data.services.VisitActionService;
import menu.mymeo.core.data.services.VisitRatingService;
import menu.mymeo.core.data.services.VisitService;

import retrofit.RestAdapter;

/**
 * Provides the REST services, each created from the RestAdapter that AndroidModule provides to
 * the graph. complete=false because the RestAdapter comes from that other module.
 */
@Module(library = true, complete = false)
public final class DataModule {

    /**
     * Called from the adapter's get() with the graph's RestAdapter; the adapter is marked
     * singleton, so this proxy is built once per graph.
     */
    @Provides
    @Singleton
    MenuService provideMenuService(RestAdapter restAdapter) {
        // Retrofit builds a proxy whose methods turn the interface's annotations into HTTP calls
        // against the adapter's endpoint.
        return restAdapter.create(MenuService.class);
    }

    @Provides
    @Singleton
    RestaurantsService provideRestaurantsService(RestAdapter restAdapter) {
        return restAdapter.create(RestaurantsService.class);
    }

    @Provides
    @Singleton
    ReservationsService provideReservationsService(RestAdapter restAdapter) {
        return restAdapter.create(ReservationsService.class);
    }

    @Provides
    @Singleton
    OrderService provideOrderService(RestAdapter restAdapter) {
        return restAdapter.create(OrderService.class);
    }

    @Provides
    @Singleton
    AuthenticationService provideAuthenticationService(RestAdapter restAdapter) {
        return restAdapter.create(AuthenticationService.class);
    }

    @Provides
    @Singleton
    RegistrationService provideRegistrationService(RestAdapter restAdapter) {
        return restAdapter.create(RegistrationService.class);
    }

    @Provides
    @Singleton
    VisitService provideVisitService(RestAdapter restAdapter) {
        return restAdapter.create(VisitService.class);
    }

    @Provides
    @Singleton
    VisitActionService provideVisitActionService(RestAdapter restAdapter) {
        return restAdapter.create(VisitActionService.class);
    }

    /**
     * Every method here follows the same pattern, and each one is also listed in the module
     * adapter's getBindings, so a new service needs an entry in both places.
     */
    @Provides
    @Singleton
    VisitRatingService provideVisitRatingService(RestAdapter restAdapter) {
        return restAdapter.create(VisitRatingService.class);
    }
}
