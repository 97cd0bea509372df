/*
 * Registers the bindings declared by MyMeoModule with the Dagger runtime. The constructor states
 * that the module injects MyMeoApplication's members and includes UiModule and DataModule. It also
 * states that the module does not override, is complete and is not a library. getBindings then
 * adds one singleton binding for Application that delegates to the module's provideApplication.
 */
package menu.mymeo.ui;

import android.app.Application;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

import menu.mymeo.core.data.DataModule;
import menu.mymeo.ui.modules.UiModule;

public final class MyMeoModule$$ModuleAdapter extends ModuleAdapter<MyMeoModule> {
    private static final String[] INJECTS = new String[] {
            "members/menu.mymeo.ui.MyMeoApplication",
    };

    private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {

    };

    private static final Class<?>[] INCLUDES = new Class<?>[] {
            UiModule.class, DataModule.class
    };

    public MyMeoModule$$ModuleAdapter() {
        super(MyMeoModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
    }

    @Override
    public void getBindings(BindingsGroup map, MyMeoModule module) {
        map.contributeProvidesBinding("android.app.Application",
                new ProvideApplicationProvidesAdapter(module));
    }

    /**
     * An adapter for {@link MyMeoModule#provideApplication()}, which is used to provide values for
     * {@link android.app.Application} injections.
     */
    public static final class ProvideApplicationProvidesAdapter extends ProvidesBinding<Application>
            implements Provider<Application> {
        private final MyMeoModule module;

        public ProvideApplicationProvidesAdapter(MyMeoModule module) {
            // The true flag marks the binding as a singleton, matching @Singleton on
            // provideApplication, so the graph calls get once and reuses the result.
            super("android.app.Application", true, "menu.mymeo.ui.MyMeoModule", "provideApplication");
            this.module = module;
            setLibrary(false);
        }

        @Override
        public Application get() {
            return module.provideApplication();
        }
    }
}
