package menu.mymeo.ui.modules;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

import retrofit.RestAdapter;

/**
 * A manifest of {@link AndroidModule}.
 *
 * Contains {@link dagger.Provides @Provides} method bindings.
 */
public final class AndroidModule$$ModuleAdapter extends ModuleAdapter<AndroidModule> {
  /**
   * Empty, so this module declares no classes for members injection.
   */
  private static final String[] INJECTS = new String[] {

  };
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {
  };
  private static final Class<?>[] INCLUDES = new Class<?>[] {
  };

  /**
   * There is no newModule override, so an AndroidModule instance, which needs the application,
   * must be passed in.
   */
  public AndroidModule$$ModuleAdapter() {
    // Arguments are module class, injects, static injections, overrides=false, includes,
    // complete=true, library=true.
    super(AndroidModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override public void getBindings(BindingsGroup map, AndroidModule module) {
    // Each key must match the key built at injection sites; the Context key carries the
    // ForApplication qualifier prefix.
    map.contributeProvidesBinding("@menu.mymeo.ui.modules.ForApplication()/android.content.Context", new ProvideApplicationContextProvidesAdapter(module));
    map.contributeProvidesBinding("android.location.LocationManager", new ProvideLocationManagerProvidesAdapter(module));
    map.contributeProvidesBinding("retrofit.RestAdapter", new ProvideRestAdapterProvidesAdapter(module));
    map.contributeProvidesBinding("android.content.SharedPreferences", new ProvideSharedPreferencesProvidesAdapter(module));
  }

  /**
   * A {@link dagger.internal.Binding} implementation which delegates
   * method calls to {@code @}{@link dagger.Provides Provides} methods
   * for type {@code android.content.Context} with qualifier
   * {@code menu.mymeo.ui.modules.ForApplication}.
   */
  public static final class ProvideApplicationContextProvidesAdapter extends ProvidesBinding<Context> implements Provider<Context> {
    private final AndroidModule module;

    public ProvideApplicationContextProvidesAdapter(AndroidModule module) {
      // The arguments are key, singleton=true (matching @Singleton), the owning module and the
      // provider method name.
      super("@menu.mymeo.ui.modules.ForApplication()/android.content.Context", true, "menu.mymeo.ui.modules.AndroidModule", "provideApplicationContext");
      this.module = module;

      // Library bindings may go unused without failing graph validation.
      setLibrary(true);
    }

    @Override public Context get() {
      // Delegates to the module; because the binding is a singleton, the result is reused.
      return module.provideApplicationContext();
    }
  }

  /**
   * A {@link dagger.internal.Binding} implementation which delegates
   * method calls to {@code @}{@link dagger.Provides Provides} methods
   * for type {@code android.location.LocationManager}.
   */
  public static final class ProvideLocationManagerProvidesAdapter extends ProvidesBinding<LocationManager> implements Provider<LocationManager> {
    private final AndroidModule module;

    public ProvideLocationManagerProvidesAdapter(AndroidModule module) {
      // Singleton flag true, so provideLocationManager runs at most once per graph.
      super("android.location.LocationManager", true, "menu.mymeo.ui.modules.AndroidModule", "provideLocationManager");
      this.module = module;

      setLibrary(true);
    }

    @Override public LocationManager get() {
      return module.provideLocationManager();
    }
  }

  /**
   * A {@link dagger.internal.Binding} implementation which delegates
   * method calls to {@code @}{@link dagger.Provides Provides} methods
   * for type {@code retrofit.RestAdapter}.
   */
  public static final class ProvideRestAdapterProvidesAdapter extends ProvidesBinding<RestAdapter> implements Provider<RestAdapter> {
    private final AndroidModule module;

    public ProvideRestAdapterProvidesAdapter(AndroidModule module) {
      // Singleton, so the interceptor and endpoint are set up once per graph.
      super("retrofit.RestAdapter", true, "menu.mymeo.ui.modules.AndroidModule", "provideRestAdapter");
      this.module = module;

      setLibrary(true);
    }

    @Override public RestAdapter get() {
      return module.provideRestAdapter();
    }
  }

  /**
   * A {@link dagger.internal.Binding} implementation which delegates
   * method calls to {@code @}{@link dagger.Provides Provides} methods
   * for type {@code android.content.SharedPreferences}.
   */
  public static final class ProvideSharedPreferencesProvidesAdapter extends ProvidesBinding<SharedPreferences> implements Provider<SharedPreferences> {
    private final AndroidModule module;

    public ProvideSharedPreferencesProvidesAdapter(AndroidModule module) {
      // Singleton, so provideSharedPreferences runs once through the graph. The interceptor calls
      // the method directly, outside the graph.
      super("android.content.SharedPreferences", true, "menu.mymeo.ui.modules.AndroidModule", "provideSharedPreferences");
      this.module = module;

      setLibrary(true);
    }

    @Override public SharedPreferences get() {
      return module.provideSharedPreferences();
    }
  }
}
