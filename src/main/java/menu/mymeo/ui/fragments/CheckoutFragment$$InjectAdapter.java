package menu.mymeo.ui.fragments;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import menu.mymeo.core.data.RestaurantsDatabase;
import menu.mymeo.core.data.services.VisitActionService;
import menu.mymeo.ui.android.fragments.BaseFragment;

/**
 * A {@code Binding<CheckoutFragment>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 *
 * Injecting the annotated dependencies.
 * Providing this binding.
 */
public final class CheckoutFragment$$InjectAdapter extends Binding<CheckoutFragment> implements Provider<CheckoutFragment>, MembersInjector<CheckoutFragment> {
  private Binding<SharedPreferences> prefs;
  private Binding<VisitActionService> vService;
  private Binding<RestaurantsDatabase> restaurantsDatabase;
  private Binding<BaseFragment> supertype;

  public CheckoutFragment$$InjectAdapter() {
    // Provider key is the class name and the members key adds "members/". false marks the binding
    // as not a singleton.
    super("menu.mymeo.ui.fragments.CheckoutFragment", "members/menu.mymeo.ui.fragments.CheckoutFragment", false, CheckoutFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at runtime
   * according to their dependency graph.
   */
  @Override @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key must name the exact type of the matching @Inject field, and CheckoutFragment is
    // reported as the requirer.
    prefs = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", CheckoutFragment.class, getClass().getClassLoader());
    vService = (Binding<VisitActionService>) linker.requestBinding("menu.mymeo.core.data.services.VisitActionService", CheckoutFragment.class, getClass().getClassLoader());
    restaurantsDatabase = (Binding<RestaurantsDatabase>) linker.requestBinding("menu.mymeo.core.data.RestaurantsDatabase", CheckoutFragment.class, getClass().getClassLoader());
    // BaseFragment's own fields are reached through its members binding, so they get injected too.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/menu.mymeo.ui.android.fragments.BaseFragment", CheckoutFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Adds the dependencies of this binding to the given sets.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four are member dependencies, since the fragment is built with its no-argument
    // constructor.
    injectMembersBindings.add(prefs);
    injectMembersBindings.add(vService);
    injectMembersBindings.add(restaurantsDatabase);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully injected instance of the annotated class.
   */
  @Override
  public CheckoutFragment get() {
    // Needs the public no-argument constructor that CheckoutFragment declares.
    CheckoutFragment result = new CheckoutFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the annotated fields of the given instance, then those of its supertypes.
   */
  @Override
  public void injectMembers(CheckoutFragment object) {
    object.prefs = prefs.get();
    object.vService = vService.get();
    object.restaurantsDatabase = restaurantsDatabase.get();
    supertype.injectMembers(object);
  }
}
