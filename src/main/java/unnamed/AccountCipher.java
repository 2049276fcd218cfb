package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Where the account's encrypted credential is kept.
 */
public final class AccountCipher {
    private AccountCipher() {
    }

    /** The app's private preferences that hold the credential. */
    public static SharedPreferences credentialPrefs(Context context) {
        return context.getSharedPreferences("motionstim.account", Context.MODE_PRIVATE);
    }
}
