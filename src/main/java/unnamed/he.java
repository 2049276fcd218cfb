package unnamed;

import android.content.Context;

/**
 * Library internal: the emoji loader's start, holding the context a.
 */
public final class he {
    public final Context a;

    public he(Context a) {
        this.a = a;
    }
}
