package unnamed;

import android.util.SparseArray;

/**
 * The RTSP client's state that requests are built from; requests go out on messageChannel.
 */
public final class RtspClient {
    public final String userAgent;
    public final Channel messageChannel;
    /** Requests sent and not yet answered, by CSeq. */
    public final SparseArray<RtspResponse> pendingRequests = new SparseArray<>();
    public String sessionId;
    public AuthInfo authInfo;
    /** User name and password. */
    public KeyValue credentials;
    /** The last error reported. */
    public RtspError error;

    public RtspClient(String userAgent, Channel messageChannel) {
        this.userAgent = userAgent;
        this.messageChannel = messageChannel;
    }

    public static void reportError(RtspClient client, RtspError error) {
        client.error = error;
    }
}
