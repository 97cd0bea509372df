package menu.mymeo.core.data;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import menu.mymeo.core.data.services.AuthenticationService;
import menu.mymeo.core.data.services.MenuService;
import menu.mymeo.core.data.services.OrderService;
import menu.mymeo.core.data.services.RegistrationService;
import menu.mymeo.core.data.services.ReservationsService;
import menu.mymeo.core.data.services.RestaurantsService;
import menu.mymeo.core.data.services.VisitActionService;
import menu.mymeo.core.data.services.VisitRatingService;
import menu.mymeo.core.data.services.VisitService;

import retrofit.RestAdapter;

/**
 * A manifest of {@link DataModule}.
 *
 * Contains {@link dagger.Provides @Provides} method bindings.
 */
public final class DataModule$$ModuleAdapter extends ModuleAdapter<DataModule> {
  private static final String[] INJECTS = new String[] {
  };
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {
  };
  private static final Class<?>[] INCLUDES = new Class<?>[] {
  };

  public DataModule$$ModuleAdapter() {
    // complete=false mirrors the annotation: the RestAdapter comes from another module. The last
    // flag is library=true.
    super(DataModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  /**
   * DataModule has a no-arg constructor, so Dagger can create it when MyMeoModule includes it.
   */
  @Override public DataModule newModule() {
    return new DataModule();
  }

  @Override public void getBindings(BindingsGroup map, DataModule module) {
    map.contributeProvidesBinding("menu.mymeo.core.data.services.MenuService", new ProvideMenuServiceProvidesAdapter(module));
    map.contributeProvidesBinding("menu.mymeo.core.data.services.RestaurantsService", new ProvideRestaurantsServiceProvidesAdapter(module));
    map.contributeProvidesBinding("menu.mymeo.core.data.services.ReservationsService", new ProvideReservationsServiceProvidesAdapter(module));
    map.contributeProvidesBinding("menu.mymeo.core.data.services.OrderService", new ProvideOrderServiceProvidesAdapter(module));
    map.contributeProvidesBinding("menu.mymeo.core.data.services.AuthenticationService", new ProvideAuthenticationServiceProvidesAdapter(module));
    map.contributeProvidesBinding("menu.mymeo.core.data.services.RegistrationService", new ProvideRegistrationServiceProvidesAdapter(module));
    map.contributeProvidesBinding("menu.mymeo.core.data.services.VisitService", new ProvideVisitServiceProvidesAdapter(module));
    map.contributeProvidesBinding("menu.mymeo.core.data.services.VisitActionService", new ProvideVisitActionServiceProvidesAdapter(module));
    map.contributeProvidesBinding("menu.mymeo.core.data.services.VisitRatingService", new ProvideVisitRatingServiceProvidesAdapter(module));
  }

  /**
   * A {@link dagger.internal.Binding} implementation which delegates
   * method calls to {@code @}{@link dagger.Provides Provides} methods
   * for type {@code menu.mymeo.core.data.services.MenuService}.
   */
  public static final class ProvideMenuServiceProvidesAdapter extends ProvidesBinding<MenuService> implements Provider<MenuService> {
    private final DataModule module;
    private Binding<RestAdapter> restAdapter;

    public ProvideMenuServiceProvidesAdapter(DataModule module) {
      super("menu.mymeo.core.data.services.MenuService", true, "menu.mymeo.core.data.DataModule", "provideMenuService");
      this.module = module;

      setLibrary(true);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", DataModule.class, getClass().getClassLoader());
    }

    /**
     * Used internally obtain dependency information, such as for cyclical
     * graph detection.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override public MenuService get() {
      return module.provideMenuService(restAdapter.get());
    }
  }

  /**
   * A {@link dagger.internal.Binding} implementation which delegates
   * method calls to {@code @}{@link dagger.Provides Provides} methods
   * for type {@code menu.mymeo.core.data.services.RestaurantsService}.
   */
  public static final class ProvideRestaurantsServiceProvidesAdapter extends ProvidesBinding<RestaurantsService> implements Provider<RestaurantsService> {
    private final DataModule module;
    private Binding<RestAdapter> restAdapter;

    public ProvideRestaurantsServiceProvidesAdapter(DataModule module) {
      super("menu.mymeo.core.data.services.RestaurantsService", true, "menu.mymeo.core.data.DataModule", "provideRestaurantsService");
      this.module = module;

      setLibrary(true);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", DataModule.class, getClass().getClassLoader());
    }

    /**
     * Used internally obtain dependency information, such as for cyclical
     * graph detection.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override public RestaurantsService get() {
      return module.provideRestaurantsService(restAdapter.get());
    }
  }

  /**
   * A {@link dagger.internal.Binding} implementation which delegates
   * method calls to {@code @}{@link dagger.Provides Provides} methods
   * for type {@code menu.mymeo.core.data.services.ReservationsService}.
   */
  public static final class ProvideReservationsServiceProvidesAdapter extends ProvidesBinding<ReservationsService> implements Provider<ReservationsService> {
    private final DataModule module;
    private Binding<RestAdapter> restAdapter;

    public ProvideReservationsServiceProvidesAdapter(DataModule module) {
      super("menu.mymeo.core.data.services.ReservationsService", true, "menu.mymeo.core.data.DataModule", "provideReservationsService");
      this.module = module;

      setLibrary(true);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", DataModule.class, getClass().getClassLoader());
    }

    /**
     * Used internally obtain dependency information, such as for cyclical
     * graph detection.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override public ReservationsService get() {
      return module.provideReservationsService(restAdapter.get());
    }
  }

  /**
   * A {@link dagger.internal.Binding} implementation which delegates
   * method calls to {@code @}{@link dagger.Provides Provides} methods
   * for type {@code menu.mymeo.core.data.services.OrderService}.
   */
  public static final class ProvideOrderServiceProvidesAdapter extends ProvidesBinding<OrderService> implements Provider<OrderService> {
    private final DataModule module;
    private Binding<RestAdapter> restAdapter;

    public ProvideOrderServiceProvidesAdapter(DataModule module) {
      super("menu.mymeo.core.data.services.OrderService", true, "menu.mymeo.core.data.DataModule", "provideOrderService");
      this.module = module;

      setLibrary(true);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", DataModule.class, getClass().getClassLoader());
    }

    /**
     * Used internally obtain dependency information, such as for cyclical
     * graph detection.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override public OrderService get() {
      return module.provideOrderService(restAdapter.get());
    }
  }

  /**
   * A {@link dagger.internal.Binding} implementation which delegates
   * method calls to {@code @}{@link dagger.Provides Provides} methods
   * for type {@code menu.mymeo.core.data.services.AuthenticationService}.
   */
  public static final class ProvideAuthenticationServiceProvidesAdapter extends ProvidesBinding<AuthenticationService> implements Provider<AuthenticationService> {
    private final DataModule module;
    private Binding<RestAdapter> restAdapter;

    public ProvideAuthenticationServiceProvidesAdapter(DataModule module) {
      super("menu.mymeo.core.data.services.AuthenticationService", true, "menu.mymeo.core.data.DataModule", "provideAuthenticationService");
      this.module = module;

      setLibrary(true);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", DataModule.class, getClass().getClassLoader());
    }

    /**
     * Used internally obtain dependency information, such as for cyclical
     * graph detection.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override public AuthenticationService get() {
      return module.provideAuthenticationService(restAdapter.get());
    }
  }

  /**
   * A {@link dagger.internal.Binding} implementation which delegates
   * method calls to {@code @}{@link dagger.Provides Provides} methods
   * for type {@code menu.mymeo.core.data.services.RegistrationService}.
   */
  public static final class ProvideRegistrationServiceProvidesAdapter extends ProvidesBinding<RegistrationService> implements Provider<RegistrationService> {
    private final DataModule module;
    private Binding<RestAdapter> restAdapter;

    public ProvideRegistrationServiceProvidesAdapter(DataModule module) {
      super("menu.mymeo.core.data.services.RegistrationService", true, "menu.mymeo.core.data.DataModule", "provideRegistrationService");
      this.module = module;

      setLibrary(true);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", DataModule.class, getClass().getClassLoader());
    }

    /**
     * Used internally obtain dependency information, such as for cyclical
     * graph detection.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override public RegistrationService get() {
      return module.provideRegistrationService(restAdapter.get());
    }
  }

  /**
   * A {@link dagger.internal.Binding} implementation which delegates
   * method calls to {@code @}{@link dagger.Provides Provides} methods
   * for type {@code menu.mymeo.core.data.services.VisitService}.
   */
  public static final class ProvideVisitServiceProvidesAdapter extends ProvidesBinding<VisitService> implements Provider<VisitService> {
    private final DataModule module;
    private Binding<RestAdapter> restAdapter;

    public ProvideVisitServiceProvidesAdapter(DataModule module) {
      super("menu.mymeo.core.data.services.VisitService", true, "menu.mymeo.core.data.DataModule", "provideVisitService");
      this.module = module;

      setLibrary(true);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", DataModule.class, getClass().getClassLoader());
    }

    /**
     * Used internally obtain dependency information, such as for cyclical
     * graph detection.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override public VisitService get() {
      return module.provideVisitService(restAdapter.get());
    }
  }

  /**
   * A {@link dagger.internal.Binding} implementation which delegates
   * method calls to {@code @}{@link dagger.Provides Provides} methods
   * for type {@code menu.mymeo.core.data.services.VisitActionService}.
   */
  public static final class ProvideVisitActionServiceProvidesAdapter extends ProvidesBinding<VisitActionService> implements Provider<VisitActionService> {
    private final DataModule module;
    private Binding<RestAdapter> restAdapter;

    public ProvideVisitActionServiceProvidesAdapter(DataModule module) {
      super("menu.mymeo.core.data.services.VisitActionService", true, "menu.mymeo.core.data.DataModule", "provideVisitActionService");
      this.module = module;

      setLibrary(true);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", DataModule.class, getClass().getClassLoader());
    }

    /**
     * Used internally obtain dependency information, such as for cyclical
     * graph detection.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override public VisitActionService get() {
      return module.provideVisitActionService(restAdapter.get());
    }
  }

  /**
   * A {@link dagger.internal.Binding} implementation which delegates
   * method calls to {@code @}{@link dagger.Provides Provides} methods
   * for type {@code menu.mymeo.core.data.services.VisitRatingService}.
   */
  public static final class ProvideVisitRatingServiceProvidesAdapter extends ProvidesBinding<VisitRatingService> implements Provider<VisitRatingService> {
    private final DataModule module;
    private Binding<RestAdapter> restAdapter;

    public ProvideVisitRatingServiceProvidesAdapter(DataModule module) {
      super("menu.mymeo.core.data.services.VisitRatingService", true, "menu.mymeo.core.data.DataModule", "provideVisitRatingService");
      this.module = module;

      setLibrary(true);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", DataModule.class, getClass().getClassLoader());
    }

    /**
     * Used internally obtain dependency information, such as for cyclical
     * graph detection.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override public VisitRatingService get() {
      return module.provideVisitRatingService(restAdapter.get());
    }
  }
}
