/*
 * Scans the first length entries and reports only the first null, with its index, through
 * Errors.nullElement.
 */
package unnamed;

public abstract class NullElementChecker {
	public static void requireNonNullElements(Object[] array, int length) {
		for (int i = 0; i < length; i++) {
			Object element = array[i];
			if (element == null) {
				Errors.nullElement(StringUtil.concat(i, "at index "));
				return;
			}
		}
	}

}
