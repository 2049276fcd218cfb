package unnamed;

import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.io.Serializable;

/**
 * Answers a finished file job on the UI thread. Only kind 5 exists: the answer of an upload or
 * export of StimulationFileHandler.
 */
public final class CompletionTask implements Runnable {
    public final StimulationFileHandler handler;
    public final ObjectHolder tempFileRef;
    public final MethodChannel.Result callback;
    public final Serializable result;

    public CompletionTask(StimulationFileHandler handler, ObjectHolder tempFileRef,
            MethodChannel.Result callback, Serializable result, int kind) {
        this.handler = handler;
        this.tempFileRef = tempFileRef;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        // A cancelled handler sends no answer; the staged file nobody will read is deleted.
        if (handler.cancelled) {
            File file = (File) tempFileRef.value;
            if (file != null) {
                file.delete();
            }
            return;
        }
        callback.success(result);
    }
}
