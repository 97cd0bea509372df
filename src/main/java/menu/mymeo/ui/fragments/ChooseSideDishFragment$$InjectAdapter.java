/*
 * Injects dependencies into a ChooseSideDishFragment for Dagger. attach looks up one binding for
 * each injected field, plus the members binding of BaseFragment. getDependencies reports those
 * four bindings to the graph. injectMembers copies each binding's value into the fragment's
 * fields, then passes the object to the BaseFragment binding. attach must run before the other two
 * methods, because until then all four binding fields are null.
 */
package menu.mymeo.ui.fragments;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import menu.mymeo.core.data.MenuDatabase;
import menu.mymeo.core.data.services.MenuService;
import menu.mymeo.ui.android.fragments.BaseFragment;

public final class ChooseSideDishFragment$$InjectAdapter extends Binding<ChooseSideDishFragment> implements MembersInjector<ChooseSideDishFragment> {
  private Binding<SharedPreferences> prefs;
  private Binding<MenuService> service;
  private Binding<MenuDatabase> menuDatabase;
  private Binding<BaseFragment> supertype;

  public ChooseSideDishFragment$$InjectAdapter() {
    // The null provide key and the members/ key mark this binding as field injection only, and
    // false leaves it unscoped.
    super(null, "members/menu.mymeo.ui.fragments.ChooseSideDishFragment", false, menu.mymeo.ui.fragments.ChooseSideDishFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    prefs = (Binding<SharedPreferences>)linker.requestBinding("android.content.SharedPreferences", menu.mymeo.ui.fragments.ChooseSideDishFragment.class, getClass().getClassLoader());
    service = (Binding<MenuService>)linker.requestBinding("menu.mymeo.core.data.services.MenuService", menu.mymeo.ui.fragments.ChooseSideDishFragment.class, getClass().getClassLoader());
    menuDatabase = (Binding<MenuDatabase>)linker.requestBinding("menu.mymeo.core.data.MenuDatabase", menu.mymeo.ui.fragments.ChooseSideDishFragment.class, getClass().getClassLoader());
    // Unlike the three field lookups, this one passes false and true, so BaseFragment need not
    // have injectable members of its own.
    supertype = (Binding<BaseFragment>)linker.requestBinding("members/menu.mymeo.ui.android.fragments.BaseFragment", menu.mymeo.ui.fragments.ChooseSideDishFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies of an injector's transitive closure.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four go into the members set and none into getBindings, since this binding never
    // constructs the fragment.
    injectMembersBindings.add(prefs);
    injectMembersBindings.add(service);
    injectMembersBindings.add(menuDatabase);
    injectMembersBindings.add(supertype);
  }

  /**
   * Injects any member fields annotated with &#064;Inject.
   */
  @Override
  public void injectMembers(ChooseSideDishFragment object) {
    object.prefs = prefs.get();
    object.service = service.get();
    object.menuDatabase = menuDatabase.get();
    // Runs after this class's three fields are set, so BaseFragment's fields are filled last.
    supertype.injectMembers(object);
  }
}
