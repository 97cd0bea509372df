/*
 * Dagger binding that creates RateFragment instances and fills their injected fields. attach must
 * run before anything else, because it resolves the VisitRatingService binding and the
 * BaseFragment members binding from the Linker. get then builds the fragment with its no-argument
 * constructor and passes it to injectMembers, which sets service and then injects the superclass
 * members.
 */
package menu.mymeo.ui.fragments;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import menu.mymeo.core.data.services.VisitRatingService;
import menu.mymeo.ui.android.fragments.BaseFragment;

public final class RateFragment$$InjectAdapter extends Binding<RateFragment> implements Provider<RateFragment>, MembersInjector<RateFragment> {
  private Binding<VisitRatingService> service;
  private Binding<BaseFragment> supertype;

  public RateFragment$$InjectAdapter() {
    super("menu.mymeo.ui.fragments.RateFragment", "members/menu.mymeo.ui.fragments.RateFragment", false, RateFragment.class);
  }

  @Override public void attach(Linker linker) {
    service = (Binding<VisitRatingService>) linker.requestBinding("menu.mymeo.core.data.services.VisitRatingService", RateFragment.class, getClass().getClassLoader());
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/menu.mymeo.ui.android.fragments.BaseFragment", RateFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Both bindings go into the members set and none into the get set, because construction itself
   * takes no arguments.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(service);
    injectMembersBindings.add(supertype);
  }

  @Override public RateFragment get() {
    RateFragment result = new RateFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(RateFragment object) {
    // Calling this before attach leaves the binding fields null, and the call then throws
    // NullPointerException.
    object.service = service.get();
    supertype.injectMembers(object);
  }
}
