package unnamed;

/**
 * What media a load is for: its data type and track type.
 */
public final class MediaLoadInfo {
    public final int dataType;
    public final int trackType;

    public MediaLoadInfo(int dataType, int trackType) {
        this.dataType = dataType;
        this.trackType = trackType;
    }
}
