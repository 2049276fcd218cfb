/*
 * Holds four immutable edge offsets and converts them to and from platform Insets. Every path
 * through of, including fromInsets, hands back the shared EMPTY instance when all four values are
 * zero, so zero insets cost no allocation. The public constructor still builds fresh objects,
 * which is why equality compares fields rather than identity, and hashing mixes all four.
 */
package unnamed;

import android.graphics.Insets;

/**
 * Immutable insets value that converts to and from android.graphics.Insets.
 */
public final class InsetsCompat {
  public final int left;
  public final int top;
  public final int right;
  public final int bottom;

  public InsetsCompat(int left, int top, int right, int bottom) {
    this.left = left;
    this.top = top;
    this.right = right;
    this.bottom = bottom;
  }

  public static InsetsCompat of(int left, int top, int right, int bottom) {
    // Returns the shared zero value instead of allocating; values from the constructor equal it by
    // field only.
    if (left == 0 && top == 0 && right == 0 && bottom == 0) return EMPTY;
    return new InsetsCompat(left, top, right, bottom);
  }

  public static InsetsCompat fromInsets(Insets insets) {
    return of(insets.left, insets.top, insets.right, insets.bottom);
  }

  public Insets toInsets() { return PlatformInsets.of(left, top, right, bottom); }

  @Override
  public boolean equals(Object _other) {
    if (this == _other) return true;
    if (_other == null || getClass() != _other.getClass()) return false;
    InsetsCompat _that = (InsetsCompat) _other;
    if (bottom != _that.bottom) return false;
    if (left != _that.left) return false;
    if (right != _that.right) return false;
    return top == _that.top;
  }

  @Override
  public int hashCode() {
    // For (1, 2, 3, 4) the hash runs 1, 33, 1026, 31810.
    int result = left;
    result = 31 * result + top;
    result = 31 * result + right;
    return 31 * result + bottom;
  }

  @Override
  public String toString() {
    return "Insets{left=" + left + ", top=" + top + ", right=" + right + ", bottom=" + bottom+ "}";
  }

  public static final InsetsCompat EMPTY = new InsetsCompat(0, 0, 0, 0);
}
