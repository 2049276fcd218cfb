/*
 * Checks value types and small helpers under Robolectric: InsetsCompat conversion, equality and
 * hash, QueryKey equality, RetryDecision's argument rule, RoundingUtil's NaN refusal and
 * NullElementChecker's length-bounded null check.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.graphics.Insets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmallValuesTest {
    @Test
    public void insetsConvertAndCompareByValue() {
        // All-zero insets are expected to give the shared EMPTY instance, not a new one.
        assertSame(InsetsCompat.EMPTY, InsetsCompat.of(0, 0, 0, 0));
        InsetsCompat insets = InsetsCompat.fromInsets(Insets.of(1, 2, 3, 4));
        assertEquals(Insets.of(1, 2, 3, 4), insets.toInsets());
        assertEquals(new InsetsCompat(1, 2, 3, 4), insets);
        assertNotEquals(new InsetsCompat(1, 2, 3, 5), insets);
        // 31810 is the 31-multiplier hash of 1, 2, 3, 4: ((1·31+2)·31+3)·31+4.
        assertEquals(31810, insets.hashCode());
    }

    @Test
    public void queryKeysOfEqualPartsAreEqual() {
        OptionSet options = new OptionSet();
        options.add("hd");
        QueryKey key = new QueryKey(new BrandKey("acme"), 1, 2, options, "q");
        options.add("late"); // the key holds its own copy
        OptionSet same = new OptionSet();
        same.add("hd");
        QueryKey other = new QueryKey(new BrandKey("acme"), 1, 2, same, "q");
        assertEquals(key, other);
        assertEquals(key.hashCode(), other.hashCode());
        // Swapping the two int parts makes the keys unequal, so their order matters.
        assertNotEquals(key, new QueryKey(new BrandKey("acme"), 2, 1, same, "q"));
    }

    @Test
    public void retryDecisionCannotBothRetryAndComplete() {
        assertThrows(IllegalArgumentException.class, () -> new RetryDecision(0L, true, true));
    }

    @Test
    public void roundingRefusesNaN() {
        // The half in 2.5f rounds up to 3.
        assertEquals(3, RoundingUtil.roundToInt(2.5f));
        assertThrows(IllegalArgumentException.class, () -> RoundingUtil.roundToInt(Float.NaN));
    }

    @Test
    public void nullElementsAreRefusedWithinLength() {
        Object[] array = {"a", null};
        // Only the first length elements are checked, so the null at index 1 passes with length 1.
        NullElementChecker.requireNonNullElements(array, 1);
        NullPointerException error = assertThrows(NullPointerException.class,
                () -> NullElementChecker.requireNonNullElements(array, 2));
        assertEquals("Null element at index 1", error.getMessage());
    }
}
