/*
 * Binding for RestaurantsListFragment with two linked dependencies: attach asks the linker for the
 * database binding and for BaseFragment's members binding, getDependencies reports both, and get
 * or injectMembers use them to fill a fragment. attach must run before get or injectMembers,
 * because both fields stay null until then.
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
 * Dagger binding that creates RestaurantsListFragment and fills restaurantsDatabase.
 * BaseFragment's fields are filled through the supertype binding.
 */
public final class RestaurantsListFragment$$InjectAdapter extends Binding<RestaurantsListFragment>
        implements Provider<RestaurantsListFragment>, MembersInjector<RestaurantsListFragment> {

    private Binding<RestaurantsDatabase> restaurantsDatabase;
    private Binding<BaseFragment> supertype;

    public RestaurantsListFragment$$InjectAdapter() {
        // Registers under both the provider key and the members key; the false flag marks the
        // binding as not a singleton.
        super("menu.mymeo.ui.fragments.RestaurantsListFragment",
                "members/menu.mymeo.ui.fragments.RestaurantsListFragment", false,
                RestaurantsListFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        restaurantsDatabase = (Binding<RestaurantsDatabase>)
                linker.requestBinding("menu.mymeo.core.data.RestaurantsDatabase", RestaurantsListFragment.class, getClass().getClassLoader());
        supertype =
                (Binding<BaseFragment>) linker.requestBinding("members/menu.mymeo.ui.android.fragments.BaseFragment",
                        RestaurantsListFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both are listed as member-injection dependencies, because the fragment's constructor
        // takes no arguments.
        injectMembersBindings.add(restaurantsDatabase);
        injectMembersBindings.add(supertype);
    }

    @Override
    public RestaurantsListFragment get() {
        // Each call builds a new fragment.
        RestaurantsListFragment result = new RestaurantsListFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(RestaurantsListFragment object) {
        object.restaurantsDatabase = restaurantsDatabase.get();
        // The fragment's own field is set first, then BaseFragment's fields.
        supertype.injectMembers(object);
    }
}
