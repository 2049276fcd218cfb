package unnamed;

/**
 * Writes an RTSP request as its lines: the request line, one line per header value, an empty
 * line, then the body.
 */
public final class RequestSerializer {
    /** Method names by method number. */
    private static final String[] METHODS = {"ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS", "PAUSE",
            "PLAY", "PLAY_NOTIFY", "RECORD", "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN"};

    private RequestSerializer() {
    }

    public static String methodName(int method) {
        return METHODS[method];
    }

    public static NodeList serialize(RtspResponse request) {
        NodeList lines = new NodeList();
        lines.add(methodName(request.method) + " " + request.uri + " RTSP/1.0");
        HeaderMultimap headers = request.headers.multimap;
        for (Object name : headers.entries.keySet()) {
            for (String value : headers.getAll((String) name)) {
                lines.add(name + ": " + value);
            }
        }
        lines.add("");
        lines.add(request.body);
        return lines;
    }
}
