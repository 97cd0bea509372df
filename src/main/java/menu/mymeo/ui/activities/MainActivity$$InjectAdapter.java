package menu.mymeo.ui.activities;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import menu.mymeo.core.data.services.AuthenticationService;
import menu.mymeo.core.data.services.OrderService;
import menu.mymeo.core.data.services.VisitActionService;
import menu.mymeo.ui.android.activities.BaseActivity;

public final class MainActivity$$InjectAdapter extends Binding<MainActivity> implements Provider<MainActivity>, MembersInjector<MainActivity> {
  private Binding<SharedPreferences> prefs;
  private Binding<VisitActionService> vaService;
  private Binding<OrderService> oService;
  private Binding<AuthenticationService> authenticationService;
  private Binding<BaseActivity> supertype;

  public MainActivity$$InjectAdapter() {
    // The first key provides instances; the "members/" key serves members injection.
    super("menu.mymeo.ui.activities.MainActivity", "members/menu.mymeo.ui.activities.MainActivity", false, MainActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    prefs = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", MainActivity.class, getClass().getClassLoader());
    vaService = (Binding<VisitActionService>) linker.requestBinding("menu.mymeo.core.data.services.VisitActionService", MainActivity.class, getClass().getClassLoader());
    oService = (Binding<OrderService>) linker.requestBinding("menu.mymeo.core.data.services.OrderService", MainActivity.class, getClass().getClassLoader());
    authenticationService = (Binding<AuthenticationService>) linker.requestBinding("menu.mymeo.core.data.services.AuthenticationService", MainActivity.class, getClass().getClassLoader());
    // The "members/" key requests BaseActivity's members injector, not an instance of
    // BaseActivity.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/menu.mymeo.ui.android.activities.BaseActivity", MainActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies for the given graph.
   * This method adds each dependency of {@code this} to the
   * {@code getBindings} or {@code injectMembersBindings} collections as appropriate.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(prefs);
    injectMembersBindings.add(vaService);
    injectMembersBindings.add(oService);
    injectMembersBindings.add(authenticationService);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns an instance of the injected class, injecting its dependencies.
   */
  @Override
  public MainActivity get() {
    MainActivity result = new MainActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code Inject} annotated fields in the given instance,
   * satisfying their dependencies.
   */
  @Override
  public void injectMembers(MainActivity object) {
    // The fields are set before the BaseActivity members are injected.
    object.prefs = prefs.get();
    object.vaService = vaService.get();
    object.oService = oService.get();
    object.authenticationService = authenticationService.get();
    supertype.injectMembers(object);
  }

}
