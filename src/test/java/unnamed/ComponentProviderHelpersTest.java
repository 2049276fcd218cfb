/*
 * Exercises ComponentProvider's other constructors, which turn it into different small helpers
 * over its data and index fields. These are a key-value builder that detects repeated keys, a
 * floor lookup over a SparseArray, a view's content sensitivity looked up by id, a text splitter,
 * and a step that hands a batch to a dispatcher. The tests reach into data and index directly, to
 * set up input or to read the position a call left behind.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Activity;
import android.os.Build;
import android.util.SparseArray;
import android.view.View;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ComponentProviderHelpersTest {
    @Test
    public void pairBuilderMapsPairsAndReportsADuplicateKey() {
        ComponentProvider builder = new ComponentProvider();
        for (int i = 0; i < 5; i++) {
            builder.addEntry("k" + i, i);
        }
        Map<Object, Object> more = new LinkedHashMap<>();
        more.put("k5", 5);
        more.put("k1", 10);
        // k5 is new and k1 repeats with the value 10, which makes seven entries counted in index;
        // the null key below throws and is not counted.
        builder.putAll(more.entrySet());
        assertThrows(NullPointerException.class, () -> builder.addEntry(null, 1));
        assertEquals(7, builder.index);
        // Without throwing, the later value wins and the duplicate is recorded.
        PairMap map = builder.create(false);
        // Keys keep the order in which they were first added, so k1 stays second even though its
        // value comes from the later entry.
        assertEquals(Arrays.asList("k0", "k1", "k2", "k3", "k4", "k5"), Arrays.asList(map.keySet().toArray()));
        assertEquals(10, map.get("k1"));
        assertThrows(UnsupportedOperationException.class, () -> map.entrySet().clear());
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> builder.create(true));
        // With throwing on, the same entries fail, and the message names both values of the
        // repeated key.
        assertEquals("Multiple entries with same key: k1=1 and k1=10", e.getMessage());

        ComponentProvider pairs = new ComponentProvider(1);
        PairValue value = new PairValue();
        pairs.appendPair("a", value);
        pairs.appendPair("b", null);
        // Pairs are laid out flat as key, value, key, value, and the null value is kept.
        assertArrayEquals(new Object[]{"a", value, "b", null}, (Object[]) pairs.data);
    }

    @Test
    public void floorValueMovesItsCursor() {
        ComponentProvider floor = new ComponentProvider(new Logger());
        SparseArray<String> values = (SparseArray<String>) floor.data;
        values.put(0, "zero");
        values.put(10, "ten");
        values.put(20, "twenty");
        // Each lookup returns the value at the greatest key not above the argument: 25 finds key
        // 20, and 15 finds key 10 at position 1, which index then holds. -5 lies below every key
        // and still gets the lowest entry.
        assertEquals("twenty", floor.floorValue(25));
        assertEquals("ten", floor.floorValue(15));
        assertEquals(1, floor.index);
        assertEquals("ten", floor.floorValue(10));
        assertEquals("zero", floor.floorValue(-5));
    }

    @Test
    public void contentSensitivityOfAViewById() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        view.setId(42);
        activity.setContentView(view);
        // The first int is the view id looked up in the activity; id 42 finds the content view.
        ComponentProvider sensitivity = new ComponentProvider(42, 12, activity, null);
        assertEquals(View.CONTENT_SENSITIVITY_AUTO, sensitivity.getContentSensitivity());
        sensitivity.setContentSensitivity(View.CONTENT_SENSITIVITY_SENSITIVE);
        assertEquals(View.CONTENT_SENSITIVITY_SENSITIVE, view.getContentSensitivity());
        ComponentProvider missing = new ComponentProvider(7, 12, activity, null);
        missing.setContentSensitivity(View.CONTENT_SENSITIVITY_SENSITIVE);
        // With no view of id 7, the setter does nothing and the getter answers 0.
        assertEquals(0, missing.getContentSensitivity());
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 34);
        try {
            // At SDK 34 the getter returns 2 and the setter throws IllegalStateException; the
            // finally block restores SDK_INT so later tests see the real level.
            assertEquals(2, sensitivity.getContentSensitivity());
            assertThrows(IllegalStateException.class, () -> sensitivity.setContentSensitivity(0));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void splitGivesTheSplittersPieces() {
        ComponentProvider splitter = new ComponentProvider(new TextSplitter(",", true));
        List pieces = splitter.split(" a, ,b,,c ");
        // Pieces keep their spaces and the blank " " survives; only the empty piece between the
        // two commas is dropped, and the list cannot be changed.
        assertEquals(Arrays.asList(" a", " ", "b", "c "), pieces);
        assertThrows(UnsupportedOperationException.class, () -> pieces.add("d"));
        splitter.data = (CharFilter) Character::isWhitespace;
        // With a whitespace filter as data, the pieces are trimmed and the blank one is dropped as
        // well.
        assertEquals(Arrays.asList("a", "b", "c"), splitter.split(" a, ,b,,c "));
        splitter.index = 2;
        // index 2 stops the split after two pieces, and the second keeps the whole remainder
        // ",b,,c".
        assertEquals(Arrays.asList("a", ",b,,c"), splitter.split(" a, ,b,,c "));
        assertThrows(NullPointerException.class, () -> splitter.split(null));
    }

    @Test
    public void invokeContinuesTheBatchAtTheNextSlot() {
        Object[] call = new Object[3];
        Dispatcher dispatcher = (batch, position, restart) -> {
            call[0] = batch;
            call[1] = position;
            call[2] = restart;
        };
        Batch batch = new Batch();
        assertNull(new ComponentProvider(3, 2, new TaskHolder(dispatcher), batch).invoke());
        // invoke passes the batch on with position 3 + 1 = 4 and restart false, and returns null.
        assertArrayEquals(new Object[]{batch, 4, false}, call);
    }
}
