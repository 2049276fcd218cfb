package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes responses and status codes to the sink registered under a request's key. Responses that
 * arrive before their sink wait for it.
 */
public final class ResultRouter {
    public final Map<RequestKey, ResponseSink> sinks = new HashMap<>();
    public final Map<RequestKey, List<BridgeResponse>> waiting = new HashMap<>();

    public void routeToSink(RequestKey key, ResponseSink sink) {
        sinks.put(key, sink);
        List<BridgeResponse> early = waiting.remove(key);
        if (early != null) {
            for (BridgeResponse response : early) {
                sink.accept(response);
            }
        }
    }

    public void routeResponse(RequestKey key, BridgeResponse response) {
        ResponseSink sink = sinks.get(key);
        if (sink != null) {
            sink.accept(response);
        } else {
            waiting.computeIfAbsent(key, k -> new ArrayList<>()).add(response);
        }
    }

    /**
     * Ends the request: its sink gets the code and is dropped, and so are unclaimed responses.
     */
    public void deliver(RequestKey key, int code) {
        waiting.remove(key);
        ResponseSink sink = sinks.remove(key);
        if (sink != null) {
            sink.finish(code);
        }
    }
}
