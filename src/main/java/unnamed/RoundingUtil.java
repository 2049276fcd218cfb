/*
 * Rounds a float to the nearest int with Math.round; NaN is reported through
 * Errors.invalidArgument, and 0 is returned in that case.
 */
package unnamed;

public abstract class RoundingUtil {
    public static int roundToInt(float value) {
        if (Float.isNaN(value)) {
            Errors.invalidArgument("Cannot round NaN value.");
            return 0;
        }
        return Math.round(value);
    }
}
