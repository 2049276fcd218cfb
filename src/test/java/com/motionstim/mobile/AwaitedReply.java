/*
 * Replies to a channel call from a test. call() dispatches the call and runs the main looper once.
 * await() then keeps running the main looper and sleeping until a success, error or notImplemented
 * arrives, or gives up after about 10 s.
 */
package com.motionstim.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.flutter.plugin.common.MethodChannel;

/** A channel reply that a test waits for, running the main looper's posted work meanwhile. */
final class AwaitedReply implements MethodChannel.Result {
    /**
     * These fields are volatile because a reply may be set on another thread while await() polls
     * them.
     */
    volatile boolean done;
    volatile Object value;
    volatile String code;
    volatile String message;

    static AwaitedReply call(MainActivity activity, String channel, String method, Object args) {
        AwaitedReply reply = new AwaitedReply();
        activity.getFlutterEngine().getDartExecutor().invokeFromDart(channel, method, args, reply);
        shadowOf(Looper.getMainLooper()).idle();
        return reply;
    }

    AwaitedReply await() throws InterruptedException {
        // Up to 1000 passes with 10 ms sleeps bound the wait at about 10 s. Each pass runs the
        // main looper so replies posted there can arrive.
        for (int i = 0; i < 1000 && !done; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!done) Thread.sleep(10);
        }
        if (!done) throw new AssertionError("no reply");
        return this;
    }

    @Override
    public void success(Object result) {
        value = result;
        done = true;
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        code = errorCode;
        message = errorMessage;
        done = true;
    }

    @Override
    public void notImplemented() {
        // Recorded as an error with code "notImplemented" and a null message.
        error("notImplemented", null, null);
    }
}
