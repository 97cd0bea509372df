package menu.mymeo.ui.modules;

import menu.mymeo.ui.MyMeoApplication;
import menu.mymeo.ui.MyMeoModule;

/**
 * Helper to create the complete list of modules for the application.
 */
public final class Modules {

    /**
     * MyMeoModule and AndroidModule, which needs the application and so can't be included.
     */
    public static Object[] list(MyMeoApplication application) {
        return new Object[] { new MyMeoModule(application), new AndroidModule(application) };
    }

    /**
     * Only static use is intended.
     */
    private Modules() {
        // No instances.
    }

}
