package unnamed;

/**
 * Library internal: a Runnable whose kind chooses the call on its target. Kind 6 tells an
 * AudioReleaseListener that its audio track was released (the one kind used here).
 */
public final class ListenerCall implements Runnable {
    public final int kind;
    public final Object target;

    public ListenerCall(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 6) {
            ((AudioReleaseListener) target).onReleased();
        }
    }
}
