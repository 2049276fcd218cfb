/*
 * Serves Flutter file calls. createOriginal returns the path of a new empty temp file in the
 * cache. pickAudio and exportArtifact hold the caller's reply and open the system document picker.
 * Only one picker call may be outstanding: pendingResult and pendingExportContent carry its state
 * until onActivityResult clears them and hands the chosen uri to an UploadTask on a single
 * background thread. Construction deletes any cache files that carry either staging prefix.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.motionstim.mobile.MainActivity;

import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Handles file method calls: stages original audio files in the cache and opens the document
 * picker to pick audio or to export an artifact.
 */
public final class StimulationFileHandler implements MethodCallHandler {
  public final MainActivity activity;
  /**
   * A single thread runs copies one at a time, in the order they were submitted.
   */
  public final ExecutorService executor = Executors.newSingleThreadExecutor();
  public MethodChannel.Result pendingResult;
  public String pendingExportContent;
  public volatile boolean cancelled;

  public StimulationFileHandler(MainActivity activity) {
    this.activity = activity;
    // Delete previously staged files from the cache.
    var cacheFiles = activity.getCacheDir().listFiles();
    // listFiles gives null when the cache directory cannot be read, and cleanup is then skipped.
    if (cacheFiles != null) {
      for (var file : cacheFiles) {
        if (file.getName().startsWith("stimulation-upload-")
            || file.getName().startsWith("stimulation-original-")) file.delete();
      }
    }
  }

  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {
    switch (call.method) {
      case "createOriginal" -> {
        try {
          result.success(
              File.createTempFile(
                      "stimulation-original-", ".audio", activity.getCacheDir())
                  .getAbsolutePath());
        } catch (Exception error) {
          BridgeLogger.INSTANCE.logError("StimulationFiles", error);
          result.error("file", "Could not stage the original audio", null);
        }
      }
      case "pickAudio", "exportArtifact" -> {
        // A second picker request while one is held is refused, so the first reply is never lost
        // or overwritten.
        if (pendingResult != null) {
          result.error("busy", "Finish the current file selection first", null);
          return;
        }
        pendingResult = result;
        var export = "exportArtifact".equals(call.method);
        pendingExportContent = export ? call.argument("document") : null;
        if (export) {
          var content = pendingExportContent;
          // The limit is measured in UTF-8 bytes, 33,554,432 in all, and a missing document fails
          // with the same size error.
          if (content == null
              || content.getBytes(StandardCharsets.UTF_8).length > 32 * 1024 * 1024) {
            pendingResult = null;
            pendingExportContent = null;
            result.error("size", "Artifact exceeds 32 MiB", null);
            return;
          }
        }
        var intent = new Intent(export ? Intent.ACTION_CREATE_DOCUMENT : Intent.ACTION_OPEN_DOCUMENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType(export ? "application/json" : "audio/*");
        if (export) {
          String name = call.argument("name");
          intent.putExtra(
              Intent.EXTRA_TITLE, name == null ? "stimulation.funscript" : name);
        } else {
          intent.putExtra(
              Intent.EXTRA_MIME_TYPES,
              new String[] {"audio/mpeg", "audio/wav", "audio/x-wav"});
        }
        try {
          // The request code is how onActivityResult later tells an export apart from a pick.
          activity.startActivityForResult(intent, export ? 5052 : 5051);
        } catch (Exception error) {
          BridgeLogger.INSTANCE.logError("StimulationFiles", error);
          // Clearing the held state lets the next picker call proceed instead of being refused as
          // busy.
          pendingResult = null;
          pendingExportContent = null;
          result.error("picker", "No document picker is available", null);
        }
      }
      default -> result.notImplemented();
    }
  }

  /**
   * Takes the held reply and export text for a picker's answer (5051 pick, 5052 export) and copies
   * on the executor; a cancelled picker answers the held reply with null.
   */
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The state is taken and cleared first, so a new selection can start and an answer with no
    // held reply is ignored.
    var result = pendingResult;
    var content = pendingExportContent;
    pendingResult = null;
    pendingExportContent = null;
    if (result == null) return;
    var uri = data == null ? null : data.getData();
    // A cancelled picker, or one that returns no uri, answers success with null rather than an
    // error.
    if (resultCode != Activity.RESULT_OK || uri == null) {
      result.success(null);
      return;
    }
    // Export text is null for picks; the request code goes along so the task knows which direction
    // to copy.
    executor.execute(new UploadTask(requestCode, this, uri, content, result));
  }
}
