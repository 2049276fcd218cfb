package unnamed;

import java.util.ArrayList;

/**
 * Array-backed repeated field list; `empty` is the shared empty one.
 */
public final class ProtoArrayList extends ArrayList<Object> implements ProtoList {
    public static final ProtoArrayList empty = new ProtoArrayList();
}
