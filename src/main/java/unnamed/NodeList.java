package unnamed;

import java.util.ArrayList;

/**
 * The lines of one RTSP message.
 */
public final class NodeList extends ArrayList<String> {
}
