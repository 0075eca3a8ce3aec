package unnamed;

/**
 * A listener on the SDK's EventBus.
 */
public interface BusEventListener {
    void onEvent(BaseEvent event);
}
