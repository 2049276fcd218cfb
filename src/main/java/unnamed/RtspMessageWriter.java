package unnamed;

import java.util.List;

/**
 * The headers of a built RTSP request.
 */
public final class RtspMessageWriter {
    public final HeaderMultimap multimap;

    public RtspMessageWriter(RtspRequestBuilder builder) {
        multimap = new HeaderMultimap(builder.headers);
    }

    /** The last value of the header, or null. */
    public String get(String name) {
        List<String> values = multimap.getAll(name);
        return values.isEmpty() ? null : values.get(values.size() - 1);
    }
}
