package unnamed;

/**
 * The context of an RTSP request.
 */
public final class RequestContext {
}
