package unnamed;

/**
 * A listener on the SDK's BusCenter.
 */
public interface BusListener {
    void onEvent(BusEvent event);
}
