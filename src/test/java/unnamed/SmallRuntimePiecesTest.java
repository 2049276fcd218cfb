/*
 * Checks, under Robolectric, five small runtime pieces: how ResultFactory.getOrCreate reuses a
 * parked CancellableHandle, how ProducerFactory sizes a CallSessionImpl, what InstanceSupplier.get
 * returns in its four modes, how FlowBuilder.withDefaults fills arguments from a bit mask, and how
 * CreateSegmentFunction links a new BufferSegment. The tests build their inputs inline and assert
 * on results, often by reading fields such as mode, capacity, id, prev and owner directly.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmallRuntimePiecesTest {
    /**
     * A concrete ComponentFactory with a public, static class and the implicit no-argument
     * constructor, which mode 0 of InstanceSupplier is expected to instantiate from its class.
     */
    public static final class Factory implements ComponentFactory {
    }

    @Test
    public void resultFactoryReusesOnlyAClaimedLiveHandle() {
        // A plain Resumable has no handle to reuse, so getOrCreate is expected to make a new one
        // with mode 1.
        assertEquals(1, ResultFactory.getOrCreate(new Resumable() {}).mode);
        DispatchedResumable dispatched = new DispatchedResumable();
        CancellableHandle parked = new CancellableHandle(2, dispatched);
        dispatched.reusable = parked;
        // The parked, uncancelled handle comes back once; the next call gets a fresh handle with
        // mode 2 instead.
        assertSame(parked, ResultFactory.getOrCreate(dispatched));
        CancellableHandle fresh = ResultFactory.getOrCreate(dispatched);
        assertNotSame(parked, fresh);
        assertEquals(2, fresh.mode);
        // Once cancelled, a handle is not reused even after it is parked again.
        parked.cancelled = true;
        dispatched.reusable = parked;
        assertNotSame(parked, ResultFactory.getOrCreate(dispatched));
    }

    @Test
    public void producerFactorySizesSessionForTwicePerKind() {
        // The expected capacity is three times the argument: 3 gives 9 and 1 gives 3.
        assertEquals(9, ((CallSessionImpl) new ProducerFactory().createSession(3)).capacity);
        assertEquals(3, ((CallSessionImpl) new ProducerFactory().createSession(1)).capacity);
    }

    @Test
    public void instanceSupplierAnswersEachKind() {
        assertTrue(new InstanceSupplier(0, Factory.class).get() instanceof Factory);
        // Mode 0 with a class that is not a ComponentFactory is expected to fail with
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> new InstanceSupplier(0, Object.class).get());
        ComponentConfig config = new ComponentConfig() {};
        ComponentService service = new ComponentService() {};
        Factory factory = new Factory();
        // Modes 1 to 3 hand back the very object they were given.
        assertSame(config, new InstanceSupplier(1, config).get());
        assertSame(service, new InstanceSupplier(2, service).get());
        assertSame(factory, new InstanceSupplier(3, factory).get());
    }

    @Test
    public void flowDefaultsFollowMaskBits() {
        Object[] seen = new Object[3];
        ValueStream stream = new ValueStream() {};
        // The builder records what withDefaults passes on, so the asserts can check which
        // arguments were replaced.
        FlowBuilder builder = (context, capacity, policy) -> {
            seen[0] = context;
            seen[1] = capacity;
            seen[2] = policy;
            return stream;
        };
        ContextPart context = new ContextPart() {};
        // Mask 6 sets the bits of value 2 and 4: the context is kept, the capacity 64 becomes -3
        // and the null policy becomes SUSPEND.
        assertSame(stream, FlowBuilder.withDefaults(builder, context, 64, null, 6));
        assertArrayEquals(new Object[] {context, -3, OverflowPolicy.SUSPEND}, seen);
        // Mask 1 sets only the bit of value 1: the context becomes EmptyContext.INSTANCE while 64
        // and the null policy pass through.
        FlowBuilder.withDefaults(builder, context, 64, null, 1);
        assertArrayEquals(new Object[] {EmptyContext.INSTANCE, 64, null}, seen);
    }

    @Test
    public void createSegmentLinksANewSegmentAfterThePrevious() {
        Object channel = new Object();
        BufferSegment previous = new BufferSegment(4L, null, channel, 0);
        // invoke takes the new id and the previous segment; the new segment also takes its owner
        // from the previous one.
        BufferSegment next = (BufferSegment) CreateSegmentFunction.INSTANCE.invoke(5L, previous);
        assertEquals(5L, next.id);
        assertSame(previous, next.prev);
        assertSame(channel, next.owner);
        // Passing ChannelSupport.emptySegment as the previous segment is expected to throw
        // NullPointerException.
        assertThrows(NullPointerException.class,
                () -> CreateSegmentFunction.INSTANCE.invoke(0L, ChannelSupport.emptySegment));
    }
}
