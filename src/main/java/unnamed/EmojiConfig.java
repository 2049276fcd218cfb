package unnamed;

/**
 * Library internal: an emoji config, whose metadata loader loads the metadata.
 */
public final class EmojiConfig {
    public final FontMetadataLoader metadataLoader;

    public EmojiConfig(FontMetadataLoader metadataLoader) {
        this.metadataLoader = metadataLoader;
    }
}
