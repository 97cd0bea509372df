package menu.mymeo.core.data;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import menu.mymeo.core.data.services.RestaurantsService;

/**
 * A {@code Binding<RestaurantsDatabase>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the dependencies of RestaurantsDatabase
 * <li>Being a provider for {@link RestaurantsDatabase}.
 * </ul>
 *
 */
public final class RestaurantsDatabase$$InjectAdapter extends Binding<RestaurantsDatabase> implements Provider<RestaurantsDatabase> {
  private Binding<RestaurantsService> restaurantsService;

  public RestaurantsDatabase$$InjectAdapter() {
    // NOT_SINGLETON means every get() builds a new RestaurantsDatabase, and each one has its own
    // caches and request maps.
    super("menu.mymeo.core.data.RestaurantsDatabase", "members/menu.mymeo.core.data.RestaurantsDatabase", NOT_SINGLETON, RestaurantsDatabase.class);
  }

  /*
   * Get the bindings that need to be resolved.
   * @see dagger.internal.Binding#attach(dagger.internal.Linker)
   */
  @Override
  public void attach(Linker linker) {
    // The binding key is the fully qualified class name, so it must change together with any
    // rename of RestaurantsService.
    restaurantsService = (Binding<RestaurantsService>) linker.requestBinding("menu.mymeo.core.data.services.RestaurantsService", RestaurantsDatabase.class, getClass().getClassLoader());
  }

  /*
   * Add the bindings to be injected or added to the GraphBuilder's list to 
   * resolve. The Injector will call get on these bindings once resolved.
   * @see dagger.internal.Binding#getDependencies(java.util.Set, java.util.Set)
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Declares the service as a dependency so the linker resolves it before get() is called.
    getBindings.add(restaurantsService);
  }

  /*
   * Return the fully constructed and injected type required
   * @see javax.inject.Provider#get()
   */
  @Override
  public RestaurantsDatabase get() {
    // Uses constructor injection only; there are no member fields to inject afterwards.
    RestaurantsDatabase result = new RestaurantsDatabase(restaurantsService.get());
    return result;
  }

}
