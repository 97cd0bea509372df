/*
 * Supplies MenuFragment instances to Dagger and fills their injected fields. The constructor
 * registers the provider key and the members key. attach asks the Linker for bindings of the four
 * field types and of BaseFragment's members, and getDependencies reports all five as
 * members-injection dependencies. injectMembers reads each binding's value into the fragment, then
 * runs the BaseFragment members binding. attach must run before get or injectMembers, because the
 * binding fields start out null.
 */
package menu.mymeo.ui.fragments;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import menu.mymeo.core.data.MenuDatabase;
import menu.mymeo.core.data.RestaurantsDatabase;
import menu.mymeo.core.data.services.MenuService;
import menu.mymeo.ui.android.fragments.BaseFragment;

public final class MenuFragment$$InjectAdapter
    extends Binding<MenuFragment>
    implements Provider<MenuFragment>, MembersInjector<MenuFragment> {
  private Binding<MenuService> service;
  private Binding<MenuDatabase> menuDatabase;
  private Binding<RestaurantsDatabase> restaurantsDatabase;
  private Binding<SharedPreferences> prefs;
  private Binding<BaseFragment> supertype;

  public MenuFragment$$InjectAdapter() {
    // The third argument, false, marks this binding as not a singleton, so each get call builds a
    // new fragment.
    super("menu.mymeo.ui.fragments.MenuFragment", "members/menu.mymeo.ui.fragments.MenuFragment", false, MenuFragment.class);
  }

  @Override public void attach(Linker linker) {
    service = (Binding<MenuService>) linker.requestBinding("menu.mymeo.core.data.services.MenuService", MenuFragment.class, getClass().getClassLoader());
    menuDatabase = (Binding<MenuDatabase>) linker.requestBinding("menu.mymeo.core.data.MenuDatabase", MenuFragment.class, getClass().getClassLoader());
    restaurantsDatabase = (Binding<RestaurantsDatabase>) linker.requestBinding("menu.mymeo.core.data.RestaurantsDatabase", MenuFragment.class, getClass().getClassLoader());
    prefs = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", MenuFragment.class, getClass().getClassLoader());
    // The members/ prefix asks only for field injection into BaseFragment, not for a provider of
    // it. The two trailing flags are passed as false and true.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/menu.mymeo.ui.android.fragments.BaseFragment", MenuFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(service);
    injectMembersBindings.add(menuDatabase);
    injectMembersBindings.add(restaurantsDatabase);
    injectMembersBindings.add(prefs);
    injectMembersBindings.add(supertype);
  }

  @Override public MenuFragment get() {
    MenuFragment result = new MenuFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(MenuFragment object) {
    object.service = service.get();
    object.menuDatabase = menuDatabase.get();
    object.restaurantsDatabase = restaurantsDatabase.get();
    object.prefs = prefs.get();
    // Superclass fields are filled after this class's own four fields.
    supertype.injectMembers(object);
  }

}
