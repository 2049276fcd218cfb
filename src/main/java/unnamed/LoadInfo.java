package unnamed;

import android.net.Uri;

/**
 * What a load fetched: its uri and the bytes loaded so far.
 */
public final class LoadInfo {
    public final Uri uri;
    public final long bytesLoaded;

    public LoadInfo(Uri uri, long bytesLoaded) {
        this.uri = uri;
        this.bytesLoaded = bytesLoaded;
    }
}
