package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Where the router hands the responses of one request, and its final status code.
 */
public class ResponseSink {
    public final List<BridgeResponse> responses = new ArrayList<>();
    // -1 while the request is open
    public int finalCode = -1;

    public ResponseSink() {
    }

    /** A sink with room for capacity responses before its list grows. */
    public ResponseSink(int capacity) {
        ((ArrayList<BridgeResponse>) responses).ensureCapacity(capacity);
    }

    /** The camera flash control's ways of using the flash for 3A updates: the torch, or the flash. */
    public static final ResponseSink TORCH_FLASH = new ResponseSink();
    public static final ResponseSink DEFAULT_FLASH = new ResponseSink();

    public void accept(BridgeResponse response) {
        responses.add(response);
    }

    public void finish(int code) {
        finalCode = code;
    }
}
