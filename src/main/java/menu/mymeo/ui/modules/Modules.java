package menu.mymeo.ui.modules;

import menu.mymeo.ui.MyMeoApplication;
import menu.mymeo.ui.MyMeoModule;

/**
 * Helper to create the complete list of modules for the application.
 */
public final class Modules {

    /**
     * Only MyMeoModule is created here. The graph gets its bindings from it and from whatever it
     * includes.
     */
    public static Object[] list(MyMeoApplication application) {
        return new Object[] { new MyMeoModule(application) };
    }

    /**
     * Only static use is intended.
     */
    private Modules() {
        // No instances.
    }

}
