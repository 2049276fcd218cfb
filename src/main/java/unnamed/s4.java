package unnamed;

/**
 * Library internal: a Runnable whose kind chooses the call on its target. Kind 6 tells a tt0
 * that its audio track was released (the one kind used here).
 */
public final class s4 implements Runnable {
    public final int kind;
    public final Object target;

    public s4(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 6) {
            ((tt0) target).a();
        }
    }
}
