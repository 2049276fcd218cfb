package unnamed;

/**
 * Function of two untyped arguments.
 */
public interface TwoArgFunction {
    Object invoke(Object first, Object second);
}
