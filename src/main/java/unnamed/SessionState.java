package unnamed;

/**
 * A camera session's state: the selected id and the controller of its entries.
 */
public final class SessionState {
    public final SessionController controller;
    public String selectedId;

    public SessionState(SessionController controller) {
        this.controller = controller;
    }
}
