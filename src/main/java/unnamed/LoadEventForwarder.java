package unnamed;

/**
 * Forwards a child source's load events to its owner's listener; an UploadTask of mode 0 carries
 * each event, with the window index and period id already mapped into a Pair.
 */
public final class LoadEventForwarder {
    /** Told of each load event; kind says which one (started, completed, ...). */
    public interface Listener {
        void onLoadEvent(Integer windowIndex, PeriodId periodId, LoadInfo loadInfo, MediaLoadInfo mediaLoadInfo, int kind);
    }

    /** The source that owns the forwarder, and its listener. */
    public static final class Owner {
        public final Listener listener;

        public Owner(Listener listener) {
            this.listener = listener;
        }
    }

    public final Owner owner;

    public LoadEventForwarder(Owner owner) {
        this.owner = owner;
    }
}
