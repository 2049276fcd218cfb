package unnamed;

/**
 * Receives the metadata of a sample written to a track.
 */
public interface SampleSink {
    void writeMetadata(long timeUs, int flags, int size, int offset, EncryptionInfo encryption);
}
