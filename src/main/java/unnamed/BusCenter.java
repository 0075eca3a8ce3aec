package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The SDK's event bus of the draw feed. A listener is registered at most once.
 */
public final class BusCenter {
    private static final BusCenter INSTANCE = new BusCenter();
    private final CopyOnWriteArraySet<BusListener> listeners = new CopyOnWriteArraySet<>();

    public static BusCenter getInstance() {
        return INSTANCE;
    }

    public void register(BusListener listener) {
        listeners.add(listener);
    }

    public void unregister(BusListener listener) {
        listeners.remove(listener);
    }
}
