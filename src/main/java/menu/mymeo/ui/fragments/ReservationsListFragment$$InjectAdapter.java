/*
 * Lets the Dagger object graph create a ReservationsListFragment and fill its injected fields.
 * attach() looks up the ReservationsDatabase binding and BaseFragment's members binding.
 * getDependencies() lists both so the graph can validate them. injectMembers() sets the database
 * field and then passes the fragment to the BaseFragment binding for the inherited fields.
 * attach() has to run before get() or injectMembers(), which both use the stored bindings.
 */
package menu.mymeo.ui.fragments;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import menu.mymeo.core.data.ReservationsDatabase;
import menu.mymeo.ui.android.fragments.BaseFragment;

public final class ReservationsListFragment$$InjectAdapter extends Binding<ReservationsListFragment>
        implements Provider<ReservationsListFragment>, MembersInjector<ReservationsListFragment> {

    private Binding<ReservationsDatabase> reservationsDatabase;
    private Binding<BaseFragment> supertype;

    public ReservationsListFragment$$InjectAdapter() {
        // The false flag marks the binding as not a singleton, so each get() call returns a fresh
        // fragment.
        super("menu.mymeo.ui.fragments.ReservationsListFragment",
                "members/menu.mymeo.ui.fragments.ReservationsListFragment", false,
                ReservationsListFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        reservationsDatabase = (Binding<ReservationsDatabase>)
                linker.requestBinding("menu.mymeo.core.data.ReservationsDatabase", ReservationsListFragment.class, getClass().getClassLoader());
        // The members/ prefix requests BaseFragment's field injector, which fills the superclass
        // fields on the existing object instead of creating one.
        supertype =
                (Binding<BaseFragment>) linker.requestBinding("members/menu.mymeo.ui.android.fragments.BaseFragment",
                        ReservationsListFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both bindings go into the members set only, because construction uses the no-argument
        // constructor.
        injectMembersBindings.add(reservationsDatabase);
        injectMembersBindings.add(supertype);
    }

    @Override
    public ReservationsListFragment get() {
        ReservationsListFragment result = new ReservationsListFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(ReservationsListFragment object) {
        // The own field is set first; the BaseFragment fields are then left to that class's
        // binding.
        object.reservationsDatabase = reservationsDatabase.get();
        supertype.injectMembers(object);
    }
}
