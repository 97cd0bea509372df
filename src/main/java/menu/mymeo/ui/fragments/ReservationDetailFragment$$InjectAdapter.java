package menu.mymeo.ui.fragments;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import menu.mymeo.core.data.RestaurantsDatabase;
import menu.mymeo.ui.android.fragments.BaseFragment;

/**
 * Dagger members injector for the fragment. It sets restaurantsDatabase, then hands the BaseFragment
 * members to the supertype binding.
 */
public final class ReservationDetailFragment$$InjectAdapter extends Binding<ReservationDetailFragment>
		implements MembersInjector<ReservationDetailFragment> {
	private Binding<RestaurantsDatabase> restaurantsDatabase;
	private Binding<BaseFragment> supertype;

	public ReservationDetailFragment$$InjectAdapter() {
		// No provide key is given, so this binding only injects members of an existing instance.
		super(null, "members/menu.mymeo.ui.fragments.ReservationDetailFragment", false,
				ReservationDetailFragment.class);
	}

	/**
	 * Used internally to link bindings/providers together at run time
	 * according to their dependency graph.
	 */
	@SuppressWarnings("unchecked")
	@Override public void attach(Linker linker) {
		// The database binding is requested by its class-name key. It must be linked before
		// injectMembers runs.
		restaurantsDatabase = (Binding<RestaurantsDatabase>) linker
				.requestBinding("menu.mymeo.core.data.RestaurantsDatabase", ReservationDetailFragment.class,
						getClass().getClassLoader());
		supertype = (Binding<BaseFragment>) linker
				.requestBinding("members/menu.mymeo.ui.android.fragments.BaseFragment",
						ReservationDetailFragment.class, getClass().getClassLoader(), false, true);
	}

	/**
	 * Used internally to obtain dependencies for members injection during
	 * serialization.
	 */
	@Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(restaurantsDatabase);
		injectMembersBindings.add(supertype);
	}

	/**
	 * Injects the members of {@code object}.
	 */
	@Override public void injectMembers(ReservationDetailFragment object) {
		object.restaurantsDatabase = restaurantsDatabase.get();
		// The subclass field is set first, then the superclass members.
		supertype.injectMembers(object);
	}

}
