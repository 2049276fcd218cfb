/*
 * Four fixed phase constants with values 0 to 3; since equals is not overridden, instances compare
 * by identity.
 */
package unnamed;

public final class Phase {

    public static final Phase INITIAL = new Phase(0);

    public static final Phase RUNNING = new Phase(1);
    public static final Phase SUSPENDED = new Phase(2);
    public static final Phase DONE = new Phase(3);
    public final int value;

    public Phase(int value) {
        this.value = value;
    }
}
