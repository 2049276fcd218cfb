package unnamed;

/**
 * Which camera extensions the device supports.
 */
public final class ExtensionSupport {
}
