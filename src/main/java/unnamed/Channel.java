package unnamed;

/**
 * Sends the lines of one RTSP message.
 */
public interface Channel {
    void send(NodeList lines);
}
