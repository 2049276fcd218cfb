package unnamed;

/**
 * A transform of AF regions (compared by identity).
 */
public final class RegionTransform {
}
