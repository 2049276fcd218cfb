package unnamed;

/**
 * A tagged subscription; its connection is null until it is connected.
 */
public class Subscription {
    public final String tag;
    public Connection connection;

    public Subscription(String tag, Connection connection) {
        this.tag = tag;
        this.connection = connection;
    }

    public String getTag() {
        return tag;
    }

    public Connection getConnection() {
        return connection;
    }
}
