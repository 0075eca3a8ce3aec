package unnamed;

/**
 * An event on the SDK's EventBus.
 */
public abstract class BaseEvent {
}
