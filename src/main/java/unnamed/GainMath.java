package unnamed;

/**
 * Gain helpers of the audio bridge.
 */
public final class GainMath {
    private GainMath() {
    }

    /** A gain limited to 0..1; NaN becomes 0. */
    public static float clamp(float gain) {
        return gain > 0f ? Math.min(gain, 1f) : 0f;
    }
}
