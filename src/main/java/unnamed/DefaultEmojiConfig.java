package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;

/**
 * Library internal: finds the emoji font provider.
 */
public final class DefaultEmojiConfig {
    /**
     * The config of the first system-installed provider that answers the emoji font action, or
     * null when the device has none.
     */
    public static EmojiConfig create(Context context) {
        Intent intent = new Intent("androidx.content.action.LOAD_EMOJI_FONT");
        for (ResolveInfo info : context.getPackageManager().queryIntentContentProviders(intent, 0)) {
            ProviderInfo provider = info.providerInfo;
            if (provider != null && provider.applicationInfo != null
                    && (provider.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                return new EmojiConfig(new FontMetadataLoader(context, provider));
            }
        }
        return null;
    }
}
