/*
 * Lets the Dagger object graph create a ReservationEditorFragment and fill its injected fields.
 * attach() asks the linker for the ReservationsService binding and for the BaseFragment members
 * binding. getDependencies() reports both bindings so the graph can check them. injectMembers()
 * then stores the service in the fragment and hands the same object to BaseFragment's binding for
 * the inherited fields. attach() must run before get() or injectMembers(), because both read the
 * bindings it stores.
 */
package menu.mymeo.ui.fragments;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import menu.mymeo.core.data.services.ReservationsService;
import menu.mymeo.ui.android.fragments.BaseFragment;

public final class ReservationEditorFragment$$InjectAdapter extends Binding<ReservationEditorFragment>
        implements Provider<ReservationEditorFragment>, MembersInjector<ReservationEditorFragment> {

    private Binding<ReservationsService> reservationService;
    private Binding<BaseFragment> supertype;

    public ReservationEditorFragment$$InjectAdapter() {
        // The fragment is registered under both its plain key and its members/ key. The false flag
        // marks it as not a singleton, so each get() builds a new fragment.
        super("menu.mymeo.ui.fragments.ReservationEditorFragment",
                "members/menu.mymeo.ui.fragments.ReservationEditorFragment", false,
                ReservationEditorFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        reservationService = (Binding<ReservationsService>)
                linker.requestBinding("menu.mymeo.core.data.services.ReservationsService", ReservationEditorFragment.class, getClass().getClassLoader());
        // The members/ key requests BaseFragment's field injector rather than a provider, so the
        // same object's inherited fields can be filled.
        supertype =
                (Binding<BaseFragment>) linker.requestBinding("members/menu.mymeo.ui.android.fragments.BaseFragment",
                        ReservationEditorFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both bindings go only into the members set, because the fragment is built with its
        // no-argument constructor and needs nothing for construction.
        injectMembersBindings.add(reservationService);
        injectMembersBindings.add(supertype);
    }

    @Override
    public ReservationEditorFragment get() {
        ReservationEditorFragment result = new ReservationEditorFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(ReservationEditorFragment object) {
        object.reservationService = reservationService.get();
        // The fields declared in BaseFragment are left to its own binding, which this adapter
        // calls but does not replace.
        supertype.injectMembers(object);
    }
}
