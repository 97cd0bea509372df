/*
 * Supplies and injects RestaurantDetailFragment instances for the dependency graph. attach
 * resolves two bindings through the Linker, and getDependencies reports both of them as
 * member-injection dependencies. get creates a new fragment and runs injectMembers, which fills
 * restaurantsDatabase and then delegates to the BaseFragment members binding. attach must run
 * before get or injectMembers, because both binding fields stay null until it does.
 */
package menu.mymeo.ui.fragments;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import menu.mymeo.core.data.RestaurantsDatabase;
import menu.mymeo.ui.android.fragments.BaseFragment;

/**
 * Injects restaurantsDatabase, then hands the fragment to the BaseFragment binding for the inherited
 * fields.
 */
public final class RestaurantDetailFragment$$InjectAdapter extends Binding<RestaurantDetailFragment> implements Provider<RestaurantDetailFragment>, MembersInjector<RestaurantDetailFragment> {
    /**
     * The {@link menu.mymeo.core.data.RestaurantsDatabase} binding.
     */
    private Binding<RestaurantsDatabase> restaurantsDatabase;

    /**
     * The {@link menu.mymeo.ui.android.fragments.BaseFragment} binding.
     */
    private Binding<BaseFragment> supertype;

    /**
     * Creates the binding for the fragment.
     */
    public RestaurantDetailFragment$$InjectAdapter() {
        // The false flag makes this binding non-singleton, so every call to get() builds a new
        // fragment.
        super("menu.mymeo.ui.fragments.RestaurantDetailFragment", "members/menu.mymeo.ui.fragments.RestaurantDetailFragment", false, RestaurantDetailFragment.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void attach(Linker linker) {
        restaurantsDatabase = (Binding<RestaurantsDatabase>) linker.requestBinding("menu.mymeo.core.data.RestaurantsDatabase", RestaurantDetailFragment.class, getClass().getClassLoader());
        // The members/ key requests the injector for BaseFragment's own fields, not a provider of
        // BaseFragment objects.
        supertype = (Binding<BaseFragment>) linker.requestBinding("members/menu.mymeo.ui.android.fragments.BaseFragment", RestaurantDetailFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(restaurantsDatabase);
        injectMembersBindings.add(supertype);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public RestaurantDetailFragment get() {
        RestaurantDetailFragment result = new RestaurantDetailFragment();
        injectMembers(result);
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void injectMembers(RestaurantDetailFragment object) {
        object.restaurantsDatabase = restaurantsDatabase.get();
        // This object's own field is set first; the supertype binding then fills the inherited
        // members on the same object.
        supertype.injectMembers(object);
    }
}
