/*
 * Tests WeakLongArrayMap, which keeps weak-referenced values in parallel arrays sorted by long key
 * and marks dead entries with a tombstone. Also tests TrueHdSampleReader, which drops samples
 * until its header matches a sync pattern and then groups them into chunks of 16. The map test
 * sets the arrays and compaction flag directly to control capacity and tombstones.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmallBuffersTest {
    private static WeakReference<Object> ref(String name) {
        // toString returns the name, so the map's string form shows readable values.
        return new WeakReference<Object>(name) {
            @Override
            public String toString() {
                return name;
            }
        };
    }

    @Test
    public void weakLongArrayMapKeepsOrderReusesTombstonesAndGrows() {
        WeakLongArrayMap<Object> map = new WeakLongArrayMap<>();
        // Capacity 4, so two more puts later force growth.
        map.keys = new long[4];
        map.values = new Object[4];
        map.put(30, ref("c"));
        map.put(10, ref("a"));
        map.put(20, ref("b"));
        // Keys end up sorted regardless of insertion order.
        assertEquals("{10=a, 20=b, 30=c}", map.toString());

        // Marks 20's entry dead. 15 then lands between 10 and 30, and the dead entry no longer
        // counts, so size stays 3.
        map.values[1] = WeakLongArrayMap.TOMBSTONE;
        map.needsCompaction = true;
        map.put(15, ref("x"));
        assertEquals(3, map.size);
        assertEquals("{10=a, 15=x, 30=c}", map.toString());

        map.put(40, ref("d"));
        map.put(50, ref("e"));
        // Five live entries exceed capacity 4, and the arrays grow to 6.
        assertEquals(6, map.keys.length);

        WeakLongArrayMap<Object> copy = (WeakLongArrayMap<Object>) map.clone();
        copy.put(60, ref("f"));
        // The clone has its own key array, so the put on the copy leaves the map at 5.
        assertNotSame(map.keys, copy.keys);
        assertEquals(5, map.size);

        map.values[0] = WeakLongArrayMap.TOMBSTONE;
        map.needsCompaction = true;
        // toString compacts first, dropping the tombstone at index 0 and lowering size to 4.
        assertEquals("{15=x, 30=c, 40=d, 50=e}", map.toString());
        assertEquals(4, map.size);
    }

    @Test
    public void trueHdReaderStartsOnSyncFrameAndFlushesChunksOf16() {
        byte[] frame = {0, 0, 0, 0, 0, 0x72, 0x6F, (byte) 0xBA, 0, 0};
        PeekableInput input = new PeekableInput() {
            @Override
            public void peek(int offset, int length, byte[] target) {
                System.arraycopy(frame, offset, target, 0, length);
            }

            @Override
            public void resetPeek() {
            }
        };
        List<String> written = new ArrayList<>();
        SampleSink sink = (timeUs, flags, size, offset, encryption) ->
                written.add(timeUs + "/" + flags + "/" + size + "/" + offset);
        TrueHdSampleReader reader = new TrueHdSampleReader();
        // Byte 4 is 0 here, so the pattern is incomplete and the reader writes nothing.
        reader.parseHeader(input);
        reader.appendSample(sink, 0, 1, 10, 0, null);
        reader.flushChunk(sink, null);
        assertTrue(written.isEmpty());

        // With 0xF8 at byte 4, the header parses as a sync frame.
        frame[4] = (byte) 0xF8;
        reader.parseHeader(input);
        for (int i = 0; i < 18; i++) {
            reader.appendSample(sink, i * 1000L, 1, 10, 0, null);
        }
        reader.flushChunk(sink, null);
        // The first 16 samples of 10 bytes go out as one 160-byte sample at the first time.
        // flushChunk writes the remaining 2 as 20 bytes at 16000.
        assertEquals(Arrays.asList("0/1/160/0", "16000/1/20/0"), written);

        reader.appendSample(sink, 0, 1, 10, 50, null);
        // Once a sample with offset 50 is appended, the next append throws.
        assertThrows(IllegalStateException.class, () -> reader.appendSample(sink, 0, 1, 10, 0, null));
    }
}
