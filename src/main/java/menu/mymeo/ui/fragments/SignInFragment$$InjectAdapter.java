package menu.mymeo.ui.fragments;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code menu.mymeo.ui.fragments.SignInFragment}
 */
public final class SignInFragment$$InjectAdapter extends Binding<menu.mymeo.ui.fragments.SignInFragment> implements Provider<menu.mymeo.ui.fragments.SignInFragment>, MembersInjector<menu.mymeo.ui.fragments.SignInFragment> {
  /**
   * Links SignInFragment's injected field and its BaseFragment members into the object graph.
   */
  private Binding<menu.mymeo.core.data.services.AuthenticationService> authenticationService;
  private Binding<menu.mymeo.ui.android.fragments.BaseFragment> supertype;

  public SignInFragment$$InjectAdapter() {
    // The false flag marks the binding as not a singleton, so every get() builds a new fragment.
    super("menu.mymeo.ui.fragments.SignInFragment", "members/menu.mymeo.ui.fragments.SignInFragment", false, menu.mymeo.ui.fragments.SignInFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    authenticationService = (Binding<menu.mymeo.core.data.services.AuthenticationService>) linker.requestBinding("menu.mymeo.core.data.services.AuthenticationService", menu.mymeo.ui.fragments.SignInFragment.class, getClass().getClassLoader());
    // Requesting the supertype binding lets BaseFragment's own injected fields be filled as well.
    supertype = (Binding<menu.mymeo.ui.android.fragments.BaseFragment>) linker.requestBinding("members/menu.mymeo.ui.android.fragments.BaseFragment", menu.mymeo.ui.fragments.SignInFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Returns the binding's dependencies, and also optionally injects fields
   * on the given instance.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are members-injection dependencies. Construction adds none, since the constructor takes
    // no arguments.
    injectMembersBindings.add(authenticationService);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-injected instance of {@code menu.mymeo.ui.fragments.SignInFragment}.
   */
  @Override public menu.mymeo.ui.fragments.SignInFragment get() {
    menu.mymeo.ui.fragments.SignInFragment result = new menu.mymeo.ui.fragments.SignInFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * recursively injecting all of its superclasses and interfaces.
   */
  @Override public void injectMembers(menu.mymeo.ui.fragments.SignInFragment object) {
    // The own field is set first, then the supertype's members.
    object.authenticationService = authenticationService.get();
    supertype.injectMembers(object);
  }
}
