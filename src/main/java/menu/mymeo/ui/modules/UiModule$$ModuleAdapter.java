/*
 * Registers UiModule with the dependency graph. It records the module's settings, lists the
 * classes that may have their fields injected, creates the module when none is supplied, and maps
 * each provided type's key to a binding object. Each nested binding keeps a reference to the
 * module and forwards get() to the matching provider method, so UiModule's methods remain the one
 * place these objects come from.
 */
package menu.mymeo.ui.modules;

import com.squareup.otto.Bus;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

import menu.mymeo.ui.ActivityHierarchyServer;
import menu.mymeo.ui.AppContainer;
import menu.mymeo.ui.infrastructure.MainThreadBus;

/**
 * A manifest of {@link UiModule}.
 *
 * Contains {@link dagger.Provides @Provides} method bindings and module metadata.
 */
public final class UiModule$$ModuleAdapter extends ModuleAdapter<UiModule> {
  /**
   * Holds one "members/" key per class in UiModule's injects list, and the two lists must name the
   * same classes, since calling inject on a class whose key is missing here fails.
   */
  private static final String[] INJECTS = new String[] {
      "members/menu.mymeo.ui.android.activities.BaseActivity",
      "members/menu.mymeo.ui.activities.MainActivity",
      "members/menu.mymeo.ui.activities.MenuActivity",
      "members/menu.mymeo.ui.activities.BillActivity",
      "members/menu.mymeo.ui.activities.RestaurantsActivity",
      "members/menu.mymeo.ui.activities.VisitActivity",
      "members/menu.mymeo.ui.activities.SelectMealActivity",
      "members/menu.mymeo.ui.activities.CombineMealActivity",
      "members/menu.mymeo.ui.fragments.SplashFragment",
      "members/menu.mymeo.ui.fragments.OrdersFragment",
      "members/menu.mymeo.ui.fragments.LoaderFragment",
      "members/menu.mymeo.ui.fragments.MenuFragment",
      "members/menu.mymeo.ui.fragments.HomeFragment",
      "members/menu.mymeo.ui.fragments.BillFragment",
      "members/menu.mymeo.ui.fragments.CurrentOrderFragment",
      "members/menu.mymeo.ui.fragments.PastOrdersFragment",
      "members/menu.mymeo.ui.fragments.RestaurantsListFragment",
      "members/menu.mymeo.ui.android.fragments.NavigationDrawerFragment",
      "members/menu.mymeo.ui.fragments.RestaurantDetailFragment",
      "members/menu.mymeo.ui.fragments.MealDetailFragment",
      "members/menu.mymeo.ui.fragments.CheckoutFragment",
      "members/menu.mymeo.ui.fragments.ReservationsListFragment",
      "members/menu.mymeo.ui.fragments.ReservationEditorFragment",
      "members/menu.mymeo.ui.fragments.ReservationDetailFragment",
      "members/menu.mymeo.ui.fragments.OrderDetailFragment",
      "members/menu.mymeo.ui.fragments.SettingsFragment",
      "members/menu.mymeo.ui.fragments.RegistrationFragment",
      "members/menu.mymeo.ui.fragments.SignInFragment",
      "members/menu.mymeo.ui.fragments.RateFragment",
      "members/menu.mymeo.ui.fragments.ChooseSideDishFragment",
      "members/menu.mymeo.ui.adapters.CategoryListAdapter",
      "members/menu.mymeo.ui.adapters.OrderItemsAdapter",
      "members/menu.mymeo.ui.adapters.OrdersAdapter",
      "members/menu.mymeo.ui.adapters.ReservationsListAdapter",
      "members/menu.mymeo.ui.adapters.SideDishesAdapter",
      "members/menu.mymeo.ui.services.GcmIntentService",
  };
  /**
   * Both arrays are empty: the module injects no static fields and includes no other modules.
   */
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {
  };
  private static final Class<?>[] INCLUDES = new Class<?>[] {
  };

  public UiModule$$ModuleAdapter() {
    // The arguments, in order, are the module class, the injectable keys, the static injections,
    // overrides set to false, the includes, complete set to false and library set to true,
    // matching the flags on UiModule. Because complete is false, the graph accepts that some
    // dependencies of the injected classes come from other modules.
    super(UiModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  /**
   * UiModule has a no-argument constructor, so the graph can build it itself when no instance is
   * passed in.
   */
  @Override public UiModule newModule() {
    return new UiModule();
  }

  /**
   * Each key is the fully qualified type name with no qualifier prefix. A request for Bus
   * therefore resolves only to the third binding, and a request for MainThreadBus only to the
   * fourth, because keys are matched exactly, not by subtype.
   */
  @Override public void getBindings(BindingsGroup map, UiModule module) {
    map.contributeProvidesBinding("menu.mymeo.ui.AppContainer", new ProvideAppContainerProvidesAdapter(module));
    map.contributeProvidesBinding("menu.mymeo.ui.ActivityHierarchyServer", new ProvideActivityHierarchyServerProvidesAdapter(module));
    map.contributeProvidesBinding("com.squareup.otto.Bus", new ProvideBusProvidesAdapter(module));
    map.contributeProvidesBinding("menu.mymeo.ui.infrastructure.MainThreadBus", new ProvideMainThreadBusProvidesAdapter(module));
  }

  /**
   * A {@link dagger.internal.Binding} implementation which delegates
   * method calls to {@code @}{@link dagger.Provides Provides} methods
   * for type {@code menu.mymeo.ui.AppContainer}.
   */
  public static final class ProvideAppContainerProvidesAdapter extends ProvidesBinding<AppContainer> implements Provider<AppContainer> {
    private final UiModule module;

    public ProvideAppContainerProvidesAdapter(UiModule module) {
      // The true argument marks the binding as singleton, matching @Singleton on
      // provideAppContainer, so the graph reuses the first value. The last two arguments name the
      // module class and method that describe the binding.
      super("menu.mymeo.ui.AppContainer", true, "menu.mymeo.ui.modules.UiModule", "provideAppContainer");
      this.module = module;

      // Library bindings are not reported as unused when the graph is validated, matching library
      // = true on the module.
      setLibrary(true);
    }

    @Override public AppContainer get() {
      return module.provideAppContainer();
    }
  }

  /**
   * A {@link dagger.internal.Binding} implementation which delegates
   * method calls to {@code @}{@link dagger.Provides Provides} methods
   * for type {@code menu.mymeo.ui.ActivityHierarchyServer}.
   */
  public static final class ProvideActivityHierarchyServerProvidesAdapter extends ProvidesBinding<ActivityHierarchyServer> implements Provider<ActivityHierarchyServer> {
    private final UiModule module;

    public ProvideActivityHierarchyServerProvidesAdapter(UiModule module) {
      super("menu.mymeo.ui.ActivityHierarchyServer", true, "menu.mymeo.ui.modules.UiModule", "provideActivityHierarchyServer");
      this.module = module;

      setLibrary(true);
    }

    @Override public ActivityHierarchyServer get() {
      return module.provideActivityHierarchyServer();
    }
  }

  /**
   * A {@link dagger.internal.Binding} implementation which delegates
   * method calls to {@code @}{@link dagger.Provides Provides} methods
   * for type {@code com.squareup.otto.Bus}.
   */
  public static final class ProvideBusProvidesAdapter extends ProvidesBinding<Bus> implements Provider<Bus> {
    private final UiModule module;

    public ProvideBusProvidesAdapter(UiModule module) {
      super("com.squareup.otto.Bus", true, "menu.mymeo.ui.modules.UiModule", "provideBus");
      this.module = module;

      setLibrary(true);
    }

    @Override public Bus get() {
      return module.provideBus();
    }
  }

  /**
   * A {@link dagger.internal.Binding} implementation which delegates
   * method calls to {@code @}{@link dagger.Provides Provides} methods
   * for type {@code menu.mymeo.ui.infrastructure.MainThreadBus}.
   */
  public static final class ProvideMainThreadBusProvidesAdapter extends ProvidesBinding<MainThreadBus> implements Provider<MainThreadBus> {
    private final UiModule module;

    public ProvideMainThreadBusProvidesAdapter(UiModule module) {
      super("menu.mymeo.ui.infrastructure.MainThreadBus", true, "menu.mymeo.ui.modules.UiModule", "provideMainThreadBus");
      this.module = module;

      setLibrary(true);
    }

    @Override public MainThreadBus get() {
      // get() itself does no caching; reuse comes from the singleton flag passed to the
      // superclass.
      return module.provideMainThreadBus();
    }
  }
}
