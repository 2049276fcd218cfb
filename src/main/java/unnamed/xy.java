package unnamed;

/**
 * Library internal: the analytics state, holding the period tracker d and the player g.
 */
public final class xy {
    public final g5 d;
    public final z71 g;

    public xy(g5 d, z71 g) {
        this.d = d;
        this.g = g;
    }
}
