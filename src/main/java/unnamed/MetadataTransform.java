/*
 * Holder around one TransformFunction, built with argument 2 for each instance, that overrides
 * equals, hashCode and toString.
 */
package unnamed;

public final class MetadataTransform {
	public final TransformFunction transformFn = new TransformFunction(2);

	@Override
	public final boolean equals(Object oth) {
		if (this == oth) {
			return true;
		} else if (!(oth instanceof MetadataTransform)) {
			return false;
		} else {
			MetadataTransform other = (MetadataTransform) oth;
			// This is a reference comparison, so instances are equal only when they share the same
			// transformFn object.
			return this.transformFn == other.transformFn;
		}
	}

	@Override
	public final int hashCode() {
		int result = Integer.hashCode(0);
		int future = 0;
		// With result and future both 0, this reduces to transformFn.hashCode().
		result = (result * 31 + Integer.hashCode(future)) * 31 + this.transformFn.hashCode();
		return result;
	}

	@Override
	public final String toString() {
		return "MetadataTransform(past=" + 0 + ", future=" + 0 + ", transformFn=" + this.transformFn + ")";
	}
}
