/*
 * Builds MenuDatabase instances for Dagger. attach resolves the MenuService and SharedPreferences
 * bindings by their type keys, getDependencies reports both so the graph can check them, and get
 * constructs a MenuDatabase from their current values. attach must run before get, because get
 * dereferences the fields attach sets.
 */
package menu.mymeo.core.data;

import android.content.SharedPreferences;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import menu.mymeo.core.data.services.MenuService;

/**
 * A {@code Binding<MenuDatabase>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Creating new instances via {@code get()}
 * </ul>
 */
public final class MenuDatabase$$InjectAdapter extends Binding<MenuDatabase> implements Provider<MenuDatabase> {

  private Binding<MenuService> menuService;
  private Binding<SharedPreferences> prefs;

  public MenuDatabase$$InjectAdapter() {
    super("menu.mymeo.core.data.MenuDatabase", "members/menu.mymeo.core.data.MenuDatabase", false, MenuDatabase.class);
  }

  @Override
  public void attach(Linker linker) {
    menuService = (Binding<MenuService>) linker.requestBinding("menu.mymeo.core.data.services.MenuService", MenuDatabase.class, getClass().getClassLoader());
    prefs = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", MenuDatabase.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(menuService);
    getBindings.add(prefs);
  }

  @Override
  public MenuDatabase get() {
    // Each call constructs a new MenuDatabase, and both bindings are asked for their value on
    // every call.
    MenuDatabase result = new MenuDatabase(menuService.get(), prefs.get());
    return result;
  }

}
