package unnamed;

/**
 * Library internal: the player, whose a gives the uid of the period playing now (null if none).
 */
public interface z71 {
    Object a();
}
