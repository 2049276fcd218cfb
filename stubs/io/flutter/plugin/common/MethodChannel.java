/*
 * Stand-in for the Flutter embedding's MethodChannel, which no registry here serves: a named
 * channel on a BinaryMessenger, with Flutter's handler and reply interfaces.
 */
package io.flutter.plugin.common;

import unnamed.MethodCall;

public class MethodChannel {
    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    private final BinaryMessenger messenger;
    private final String name;
    private final BinaryMessenger.TaskQueue taskQueue;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this(messenger, name, null);
    }

    public MethodChannel(BinaryMessenger messenger, String name, BinaryMessenger.TaskQueue taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.taskQueue = taskQueue;
    }

    /** Calls arrive on the main thread, or on the task queue when the channel has one. */
    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setHandler(name, handler, taskQueue);
    }

    /** Invokes a method on the Dart side of this channel. */
    public void invokeMethod(String method, Object arguments, Result callback) {
        messenger.sendToDart(name, method, arguments, callback);
    }
}
