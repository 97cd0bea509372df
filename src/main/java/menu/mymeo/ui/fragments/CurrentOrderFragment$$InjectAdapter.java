/*
 * Fills a CurrentOrderFragment's injected fields through Dagger's linker. attach looks up the
 * bindings for SharedPreferences, OrderService and BaseFragment's member binding, and
 * getDependencies reports all three as members-injection dependencies. injectMembers copies the
 * resolved values into the fragment and then hands the fragment to the supertype binding. get
 * builds a fragment with the no-arg constructor and runs the same member injection. attach must
 * run before get or injectMembers, because the binding fields are null until then.
 */
package menu.mymeo.ui.fragments;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import menu.mymeo.core.data.services.OrderService;
import menu.mymeo.ui.android.fragments.BaseFragment;

public final class CurrentOrderFragment$$InjectAdapter extends Binding<CurrentOrderFragment>
		implements Provider<CurrentOrderFragment>, MembersInjector<CurrentOrderFragment> {
	private Binding<SharedPreferences> prefs;
	private Binding<OrderService> oService;
	private Binding<BaseFragment> supertype;

	public CurrentOrderFragment$$InjectAdapter() {
		// The fragment is registered under both its provide key and its members key, and the false
		// flag marks it as not a singleton, so each get builds a new instance.
		super("menu.mymeo.ui.fragments.CurrentOrderFragment", "members/menu.mymeo.ui.fragments.CurrentOrderFragment", false, CurrentOrderFragment.class);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void attach(Linker linker) {
		prefs = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", CurrentOrderFragment.class, getClass().getClassLoader());
		oService = (Binding<OrderService>) linker.requestBinding("menu.mymeo.core.data.services.OrderService", CurrentOrderFragment.class, getClass().getClassLoader());
		// Asks for the members-only key of BaseFragment, so the superclass's own injected fields
		// can be filled in as well.
		supertype = (Binding<BaseFragment>) linker.requestBinding("members/menu.mymeo.ui.android.fragments.BaseFragment", CurrentOrderFragment.class, getClass().getClassLoader(), false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(prefs);
		injectMembersBindings.add(oService);
		injectMembersBindings.add(supertype);
	}

	@Override
	public CurrentOrderFragment get() {
		CurrentOrderFragment result = new CurrentOrderFragment();
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(CurrentOrderFragment object) {
		object.prefs = prefs.get();
		object.oService = oService.get();
		// The superclass's fields are injected after this class's two fields.
		supertype.injectMembers(object);
	}
}
