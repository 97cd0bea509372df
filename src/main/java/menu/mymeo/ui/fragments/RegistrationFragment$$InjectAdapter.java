/*
 * Dagger binding that gives RegistrationFragment to the object graph and fills its injected
 * fields. attach resolves a provided RegistrationService and the BaseFragment members binding from
 * the Linker. getDependencies reports both as members-only dependencies, so the Linker prepares
 * them before injectMembers reads them.
 */
package menu.mymeo.ui.fragments;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import menu.mymeo.core.data.services.RegistrationService;
import menu.mymeo.ui.android.fragments.BaseFragment;

/**
 * Dagger binding for RegistrationFragment. get builds a new instance, then injects
 * registrationService followed by the BaseFragment members.
 */
public final class RegistrationFragment$$InjectAdapter extends Binding<RegistrationFragment> implements Provider<RegistrationFragment>, MembersInjector<RegistrationFragment> {
  private Binding<RegistrationService> registrationService;
  private Binding<BaseFragment> supertype;

  public RegistrationFragment$$InjectAdapter() {
    super("menu.mymeo.ui.fragments.RegistrationFragment", "members/menu.mymeo.ui.fragments.RegistrationFragment", false, RegistrationFragment.class);
  }

  @Override public void attach(Linker linker) {
    // A plain class-name key asks for a provided instance. The "members/" prefix asks only for
    // member injection of the superclass.
    registrationService = (Binding<RegistrationService>) linker.requestBinding("menu.mymeo.core.data.services.RegistrationService", RegistrationFragment.class, getClass().getClassLoader());
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/menu.mymeo.ui.android.fragments.BaseFragment", RegistrationFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * getBindings stays empty because the fragment is built with its no-argument constructor.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(registrationService);
    injectMembersBindings.add(supertype);
  }

  @Override public RegistrationFragment get() {
    RegistrationFragment result = new RegistrationFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Before attach the binding fields are null, so calling this early throws NullPointerException.
   */
  @Override public void injectMembers(RegistrationFragment object) {
    object.registrationService = registrationService.get();
    supertype.injectMembers(object);
  }
}
