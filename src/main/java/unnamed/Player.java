package unnamed;

/**
 * Library internal: the player, which gives the uid of the period playing now (null if none).
 */
public interface Player {
    Object getCurrentPeriodUid();
}
