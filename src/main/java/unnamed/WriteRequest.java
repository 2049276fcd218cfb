package unnamed;

import io.flutter.plugin.common.MethodChannel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One queued Coyote write: the bytes, the reply to answer when the write completes, what to run
 * once it succeeds, and whether it is a ramp (recovery or idle) write.
 */
public final class WriteRequest {
    public final byte[] bytes;
    public final MethodChannel.Result callback;
    public final Function0<Unit> onWritten;
    /** A failed ramp write queues no further idle frame. */
    public final boolean rampWrite;

    public WriteRequest(byte[] bytes, MethodChannel.Result callback, Function0<Unit> onWritten, boolean rampWrite) {
        this.bytes = bytes;
        this.callback = callback;
        this.onWritten = onWritten;
        this.rampWrite = rampWrite;
    }

    /**
     * Kotlin default-argument form: bit 4 of mask marks onWritten defaulted (callers pass null),
     * bit 8 rampWrite defaulted (false). Mask 4 alone is the idle/recovery write: rampWrite true.
     */
    public WriteRequest(byte[] bytes, MethodChannel.Result callback, Function0<Unit> onWritten, int mask) {
        this(bytes, callback, onWritten, (mask & 8) == 0);
    }
}
