/*
 * Wraps an Otto bus: register and unregister pass straight through, while post checks the calling
 * thread's looper before it delivers.
 */
package menu.mymeo.ui.infrastructure;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

/**
 * Posts to the wrapped bus on the main thread, whatever thread the event comes from.
 */
public class MainThreadBus {
    private final Bus bus;
    /**
     * Bound to the main looper, so the posts it queues run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public MainThreadBus(Bus bus) {
        this.bus = bus;
    }

    public void register(Object object) {
        bus.register(object);
    }

    public void unregister(Object object) {
        bus.unregister(object);
    }

    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            bus.post(event);
        } else {
            // From another thread the event is queued, so the caller returns before any subscriber
            // runs.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    bus.post(event);
                }
            });
        }
    }
}
