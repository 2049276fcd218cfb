package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the headers of one RTSP request: CSeq, User-Agent and Session (when there is one)
 * first, then those added.
 */
public final class RtspRequestBuilder {
    public final List<KeyValue> headers = new ArrayList<>();
    public ComponentProvider listener;

    public RtspRequestBuilder(String userAgent, String sessionId, int cseq) {
        addHeader("CSeq", String.valueOf(cseq));
        addHeader("User-Agent", userAgent);
        if (sessionId != null) {
            addHeader("Session", sessionId);
        }
    }

    public void addHeader(String name, String value) {
        headers.add(new KeyValue(name, value));
    }
}
