package unnamed;

/**
 * Gives an object on each get(); invoke() is the same call by its other name.
 */
public interface Provider {
    Object get();

    default Object invoke() {
        return get();
    }
}
