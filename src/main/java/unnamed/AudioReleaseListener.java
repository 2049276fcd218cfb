package unnamed;

/**
 * Library internal: told that an audio track was released.
 */
public interface AudioReleaseListener {
    void onReleased();
}
