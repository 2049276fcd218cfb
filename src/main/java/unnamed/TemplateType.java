package unnamed;

public enum TemplateType {

    SESSION_CONFIG,
    DEFAULT,
    CAMERA2_CAMERA_CONTROL;

    private static final EnumValues $ENTRIES = new EnumValuesList(values());

    public static EnumValues getEntries() {
        return $ENTRIES;
    }
}
