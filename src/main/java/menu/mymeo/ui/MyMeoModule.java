/*
 * Root Dagger module that pulls in the UI and data modules and exposes the given MyMeoApplication
 * as the graph's singleton Application binding.
 */
package menu.mymeo.ui;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import menu.mymeo.core.data.DataModule;
import menu.mymeo.ui.modules.UiModule;

@Module(includes = { UiModule.class, DataModule.class },
        injects = MyMeoApplication.class)
public final class MyMeoModule {
    private final MyMeoApplication app;

    public MyMeoModule(MyMeoApplication app) {
        this.app = app;
    }

    @Provides
    @Singleton
    Application provideApplication() {
        return app;
    }
}
