package menu.mymeo.ui.android.fragments;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates NavigationDrawerFragment and fills bus. Its superclass is a platform
 * Fragment, so there is no supertype binding.
 */
public final class NavigationDrawerFragment$$InjectAdapter extends Binding<NavigationDrawerFragment>
        implements Provider<NavigationDrawerFragment>, MembersInjector<NavigationDrawerFragment> {

    private Binding<Bus> bus;

    public NavigationDrawerFragment$$InjectAdapter() {
        super("menu.mymeo.ui.android.fragments.NavigationDrawerFragment",
                "members/menu.mymeo.ui.android.fragments.NavigationDrawerFragment", false,
                NavigationDrawerFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", NavigationDrawerFragment.class,
                getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(bus);
    }

    @Override
    public NavigationDrawerFragment get() {
        NavigationDrawerFragment result = new NavigationDrawerFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(NavigationDrawerFragment object) {
        object.bus = bus.get();
    }
}
