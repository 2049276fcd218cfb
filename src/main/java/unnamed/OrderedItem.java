/*
 * Abstract base for comparable items; it declares no members itself.
 */
package unnamed;

public abstract class OrderedItem implements Comparable {}
