/*
 * Callback interface that receives a LinkedHashSet, a set that keeps insertion order.
 */
package unnamed;

import java.util.LinkedHashSet;

public interface SetConsumer {
	void accept(LinkedHashSet set);
}
