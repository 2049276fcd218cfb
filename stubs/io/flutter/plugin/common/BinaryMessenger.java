/*
 * Stand-in for the Flutter embedding's messenger, which no registry here serves. It holds each
 * channel's native handler and plays the Dart side: invokeFromDart calls a channel's method the
 * way the engine would (on the main thread, or on the channel's background task queue), and what
 * native code invokes back reaches the DartListener.
 */
package io.flutter.plugin.common;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import unnamed.MethodCall;

public class BinaryMessenger {
    /** A background thread on which a channel's calls arrive. */
    public static final class TaskQueue {
        final Handler handler;

        TaskQueue(Handler handler) {
            this.handler = handler;
        }
    }

    /** What the Dart side sees of a native-to-Dart call. */
    public interface DartListener {
        void onInvoke(String channel, String method, Object arguments, MethodChannel.Result callback);
    }

    private final Map<String, MethodChannel.MethodCallHandler> handlers = new LinkedHashMap<>();
    private final Map<String, TaskQueue> queues = new LinkedHashMap<>();
    private DartListener dartListener;

    public TaskQueue makeBackgroundTaskQueue() {
        HandlerThread thread = new HandlerThread("flutter-background-task-queue");
        thread.start();
        return new TaskQueue(new Handler(thread.getLooper()));
    }

    void setHandler(String channel, MethodChannel.MethodCallHandler handler, TaskQueue queue) {
        handlers.put(channel, handler);
        queues.put(channel, queue);
    }

    /** The names of the channels that have a handler, in the order they were registered. */
    public Set<String> channels() {
        return handlers.keySet();
    }

    /** Calls a channel's method as Dart would; an unknown channel answers notImplemented. */
    public void invokeFromDart(String channel, String method, Object arguments, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            result.notImplemented();
            return;
        }
        TaskQueue queue = queues.get(channel);
        Handler target = queue != null ? queue.handler : new Handler(Looper.getMainLooper());
        target.post(() -> handler.onMethodCall(new MethodCall(method, arguments), result));
    }

    /** The engine is gone: the background task queues' threads end. */
    public void destroy() {
        for (TaskQueue queue : queues.values()) {
            if (queue != null) queue.handler.getLooper().quit();
        }
    }

    public void setDartListener(DartListener listener) {
        dartListener = listener;
    }

    void sendToDart(String channel, String method, Object arguments, MethodChannel.Result callback) {
        DartListener listener = dartListener;
        if (listener != null) {
            listener.onInvoke(channel, method, arguments, callback);
        } else if (callback != null) {
            callback.notImplemented();
        }
    }
}
