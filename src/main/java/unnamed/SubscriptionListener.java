package unnamed;

/**
 * Attached to a subscription's connection (the callers name no member of it).
 */
public interface SubscriptionListener {
}
