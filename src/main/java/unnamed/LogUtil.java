/*
 * Static Android logging helpers. Each call shortens the tag where old releases need it, then logs
 * only if the global level or the per-tag system setting allows it. The debug check uses the
 * caller's tag; the warn, error and info checks use the fixed standalone tag.
 */
package unnamed;

import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class LogUtil {

  /** Messages at or above this level are logged whatever the per-tag setting is. */
  public static int logLevel = Log.DEBUG;

  /** Tag for standalone log statements. */
  private static final String TAG_STANDALONE = "CXCP";

  public static boolean isDebugLoggable(@NonNull String tag) {
    return isLoggable(Log.DEBUG, truncateTag(tag));
  }

  public static boolean isWarnLoggable() {
    return isLoggable(Log.WARN, truncateTag(TAG_STANDALONE));
  }

  public static boolean isErrorLoggable() {
    return isLoggable(Log.ERROR, truncateTag(TAG_STANDALONE));
  }

  public static boolean isInfoLoggable() {
    return isLoggable(Log.INFO, truncateTag(TAG_STANDALONE));
  }

  public static boolean isLoggable(int level, String tag) {
    // The level passes if either test allows it. With logLevel at DEBUG (3), a WARN (5) message is
    // logged whatever the tag setting; with logLevel raised to ERROR (6), a WARN message is logged
    // only if Log.isLoggable enables that tag.
    return logLevel <= level || Log.isLoggable(tag, level);
  }

  /** Workaround the tag length limits in the log APIs for APIs below 26. */
  public static String truncateTag(@NonNull String tag) {
    // On API 25 and below, Log.isLoggable throws for tags longer than 23 characters, so a
    // 30-character tag is cut to its first 23.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1 &&
            23 < tag.length()) {
      return tag.substring(0, 23);
    }
    return tag;
  }

  public static void logDebug(@NonNull String tag, @NonNull String msg) {
    String truncated = truncateTag(tag);
    if (isLoggable(Log.DEBUG, truncated)) Log.d(truncated, msg);
  }

  public static void logWarn(@NonNull String tag, @NonNull String msg) {
    String truncated = truncateTag(tag);
    if (isLoggable(Log.WARN, truncated)) Log.w(truncated, msg);
  }

  public static void logError(@NonNull String tag, @NonNull String msg) {
    String truncated = truncateTag(tag);
    if (isLoggable(Log.ERROR, truncated)) Log.e(truncated, msg);
  }

  public static void logInfo(@NonNull String tag, @NonNull String msg) {
    String truncated = truncateTag(tag);
    if (isLoggable(Log.INFO, truncated)) Log.i(truncated, msg);
  }

  public static void logWarnWithCause(@NonNull String tag,
                                      @NonNull String msg, @Nullable Throwable tr) {
    String truncated = truncateTag(tag);
    if (isLoggable(Log.WARN, truncated)) Log.w(truncated, msg, tr);
  }

  public static void logErrorWithCause(@NonNull String tag,
                                       @NonNull String msg, @Nullable Throwable tr) {
    String truncated = truncateTag(tag);
    if (isLoggable(Log.ERROR, truncated)) Log.e(truncated, msg, tr);
  }
}
