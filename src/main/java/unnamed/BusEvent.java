package unnamed;

/**
 * An event on the SDK's BusCenter.
 */
public abstract class BusEvent {
}
