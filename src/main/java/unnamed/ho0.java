package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Library internal: the media period queue, whose f gives the ids of its periods, playing one
 * first.
 */
public final class ho0 {
    public final List<by0> periods = new ArrayList<>();

    public vb1 f() {
        return new vb1(periods.toArray());
    }
}
