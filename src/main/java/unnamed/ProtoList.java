package unnamed;

import java.util.List;

/**
 * A repeated field's list.
 */
public interface ProtoList extends List<Object> {
}
