/*
 * Lets Dagger both create and inject PastOrdersFragment. get builds one with the no-argument
 * constructor and calls injectMembers, which sets prefs from the SharedPreferences binding and
 * then runs BaseFragment's members injection. attach must resolve both bindings before either
 * method runs, and getDependencies reports them to the graph.
 */
package menu.mymeo.ui.fragments;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import menu.mymeo.ui.android.fragments.BaseFragment;

public final class PastOrdersFragment$$InjectAdapter extends Binding<PastOrdersFragment> implements Provider<PastOrdersFragment>, MembersInjector<PastOrdersFragment> {
  private Binding<SharedPreferences> prefs;
  private Binding<BaseFragment> supertype;

  public PastOrdersFragment$$InjectAdapter() {
    // Unlike the detail fragment's adapter, this one gives a provider key, so the fragment itself
    // can be requested from the graph; false marks it as not a singleton.
    super("menu.mymeo.ui.fragments.PastOrdersFragment", "members/menu.mymeo.ui.fragments.PastOrdersFragment", false, PastOrdersFragment.class);
  }

  @Override public void attach(Linker linker) {
    prefs = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PastOrdersFragment.class, getClass().getClassLoader());
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/menu.mymeo.ui.android.fragments.BaseFragment", PastOrdersFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(prefs);
    injectMembersBindings.add(supertype);
  }

  @Override public PastOrdersFragment get() {
    PastOrdersFragment result = new PastOrdersFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(PastOrdersFragment object) {
    object.prefs = prefs.get();
    supertype.injectMembers(object);
  }

}
