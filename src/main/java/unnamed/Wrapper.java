package unnamed;

/**
 * Holds the response sink of the kind 3 provider.
 */
public final class Wrapper {
    public ResponseSink sink;
}
