/*
 * Checks that four encoders have tagged field descriptors registered per class once loaded, and
 * that each refuses to encode. Also checks that SettingsMessage answers each dynamicMethod code
 * with its default instance, a byte, schema info, a new instance, a builder or null. tagsOf reads
 * the shared registry, so the encoder classes are loaded before it runs.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmallEncodersTest {
    /**
     * Gathers the tag of every descriptor registered for type, whichever of the four property
     * types holds it, in registration order.
     */
    private static List<Integer> tagsOf(Class<?> type) {
        List<Integer> tags = new ArrayList<>();
        for (Map<Class<?>, Object> descriptor : FieldDescriptors.registered) {
            Object property = descriptor.get(type);
            if (property instanceof FieldSpec) tags.add(((FieldSpec) property).tag);
            if (property instanceof FieldTag) tags.add(((FieldTag) property).tag);
            if (property instanceof ProtoTagImpl) tags.add(((ProtoTagImpl) property).tag);
            if (property instanceof ProtoFieldImpl) tags.add(((ProtoFieldImpl) property).tag);
        }
        return tags;
    }

    @Test
    public void encodersRegisterFieldsOnLoadAndRefuseToEncode() {
        // Reading each INSTANCE loads the encoder classes before tagsOf runs, so descriptors
        // registered on load are in place.
        Encoder model = ModelEncoder.INSTANCE;
        Encoder envelope = EncoderRegistry.INSTANCE;
        ValueEncoder proto = ProtoTagEncoder.INSTANCE;
        ValueEncoder record = RecordEncoder.INSTANCE;
        assertEquals(Arrays.asList(1, 2), tagsOf(Model.class));
        assertEquals(Arrays.asList(1, 2, 3), tagsOf(Envelope.class));
        assertEquals(Arrays.asList(1, 2, 3, 4), tagsOf(ProtoTag.class));
        assertEquals(Arrays.asList(1, 2, 3), tagsOf(ProtoField.class));

        // Each of the four encoders throws UnsupportedOperationException on encode.
        assertThrows(UnsupportedOperationException.class, () -> model.encode(new Model(), null));
        assertThrows(UnsupportedOperationException.class, () -> envelope.encode(new Envelope(), null));
        assertThrows(UnsupportedOperationException.class, () -> proto.encode("v", null));
        assertThrows(UnsupportedOperationException.class, () -> record.encode("v", null));
    }

    @Test
    public void settingsMessageAnswersEachDynamicMethod() {
        SettingsMessage message = new SettingsMessage();
        // Code 6 returns the default instance stored in LiteMessage.defaults.
        Object defaultInstance = message.dynamicMethod(6, null);
        assertSame(LiteMessage.defaults.get(SettingsMessage.class), defaultInstance);
        assertEquals((byte) 1, message.dynamicMethod(1, null));
        // Code 3 returns schema info whose objects are three empty strings.
        MessageSchemaInfo schema = (MessageSchemaInfo) message.dynamicMethod(3, null);
        assertSame(defaultInstance, schema.defaultInstance);
        assertArrayEquals(new Object[] {"", "", ""}, schema.objects);
        // Code 4 makes a new message distinct from the default.
        Object created = message.dynamicMethod(4, null);
        assertTrue(created instanceof SettingsMessage && created != defaultInstance);
        assertSame(defaultInstance, ((SettingsMessageBuilder) message.dynamicMethod(5, null)).defaultInstance);
        // Codes 2 and 7 return null.
        assertNull(message.dynamicMethod(2, null));
        assertNull(message.dynamicMethod(7, null));
    }
}
