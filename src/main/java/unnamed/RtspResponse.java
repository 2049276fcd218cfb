package unnamed;

import android.net.Uri;

/**
 * An RTSP request ready to send: method, URI, headers and body.
 */
public final class RtspResponse {
    public final Uri uri;
    public final int method;
    public final RtspMessageWriter headers;
    public final String body;

    public RtspResponse(Uri uri, int method, RtspMessageWriter headers, String body) {
        this.uri = uri;
        this.method = method;
        this.headers = headers;
        this.body = body;
    }
}
