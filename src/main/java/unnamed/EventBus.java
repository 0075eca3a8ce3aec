package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The SDK's event bus of the news feed (not greenrobot's). A listener is registered at most once.
 */
public final class EventBus {
    private static final EventBus INSTANCE = new EventBus();
    private final CopyOnWriteArraySet<BusEventListener> listeners = new CopyOnWriteArraySet<>();

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public void register(BusEventListener listener) {
        listeners.add(listener);
    }

    public void unregister(BusEventListener listener) {
        listeners.remove(listener);
    }
}
