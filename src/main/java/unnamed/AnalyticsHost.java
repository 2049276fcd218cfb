package unnamed;

/**
 * Library internal: the owner of the analytics state.
 */
public final class AnalyticsHost {
    public final AnalyticsCollector analyticsCollector;

    public AnalyticsHost(AnalyticsCollector analyticsCollector) {
        this.analyticsCollector = analyticsCollector;
    }
}
