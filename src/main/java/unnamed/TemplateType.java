/*
 * Three template kinds in a Java enum that exposes a Kotlin EnumEntries list, built once from
 * values().
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TemplateType {

    SESSION_CONFIG,
    DEFAULT,
    CAMERA2_CAMERA_CONTROL;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
