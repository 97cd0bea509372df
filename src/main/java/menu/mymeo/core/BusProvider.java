/*
 * Creates one Otto Bus when the class loads and wraps that same bus in a MainThreadBus, so both
 * getters hand out views of a single shared bus.
 */
package menu.mymeo.core;

import com.squareup.otto.Bus;

import menu.mymeo.ui.infrastructure.MainThreadBus;

public final class BusProvider {

    private static final Bus BUS = new Bus();
    private static final MainThreadBus MAIN_THREAD_BUS = new MainThreadBus(BUS);

    public static Bus getInstance() {
        return BUS;
    }
    public static MainThreadBus getMainThreadBus(){
        return MAIN_THREAD_BUS;
    }

    private BusProvider() {
    }
}
