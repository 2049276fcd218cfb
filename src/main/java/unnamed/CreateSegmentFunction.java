/*
 * Kotlin function reference bound to ChannelSupport.createSegment, which takes a segment id and
 * the previous segment and returns a new BufferSegment.
 */
package unnamed;

import java.util.Objects;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class CreateSegmentFunction extends FunctionReferenceImpl implements Function2 {
    public static final CreateSegmentFunction INSTANCE = new CreateSegmentFunction(2, ChannelSupport.class, "createSegment", "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;", 1);

    public CreateSegmentFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object idObject, Object previousObject) {
        long id = ((Number) idObject).longValue();
        BufferSegment previous = (BufferSegment) previousObject;
        BufferSegment emptySegment = ChannelSupport.emptySegment;
        // The new segment inherits the previous segment's owner, which must be non-null or
        // requireNonNull throws, and gets 0 as its last argument.
        return new BufferSegment(id, previous, Objects.requireNonNull(previous.owner), 0);
    }
}
