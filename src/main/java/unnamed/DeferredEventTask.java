package unnamed;

/**
 * Runs later and fails target only if its linkId still equals the id captured here, so tasks
 * from earlier attempts do nothing.
 */
public final class DeferredEventTask implements Runnable {
    public final int mode;
    public final ToyLink target;
    public final String expectedLinkId;

    public DeferredEventTask(ToyLink target, String expectedLinkId, int mode) {
        this.mode = mode;
        this.target = target;
        this.expectedLinkId = expectedLinkId;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                if (Equality.areEqual(this.target.linkId, this.expectedLinkId)) {
                    this.target.fail("OUTPUT_FAILED");
                }
                break;
            default:
                // In any mode but 0, fails with DISCONNECTED, and only while a connection exists.
                if (Equality.areEqual(this.target.linkId, this.expectedLinkId) && this.target.connection != null) {
                    this.target.fail("DISCONNECTED");
                }
                break;
        }
    }
}
