package unnamed;

/**
 * Library internal: told that an audio track was released.
 */
public interface tt0 {
    void a();
}
