/*
 * Stand-in for WebRTC's EglRenderer, which no registry here serves: its frame and render
 * listeners, and the static steps f and b that its render thread runs to remove one.
 */
package org.webrtc;

import android.graphics.Bitmap;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

public class EglRenderer {
    /** Gets rendered frames as bitmaps. */
    public interface FrameListener {
        void onFrame(Bitmap frame);
    }

    /** Told when a frame was rendered. */
    public interface RenderListener {
        void onRendered(VideoFrame frame);
    }

    public final List<FrameListener> frameListeners = new CopyOnWriteArrayList<>();
    public final List<RenderListener> renderListeners = new CopyOnWriteArrayList<>();

    /** Removes the frame listener, then releases the caller waiting on the latch. */
    public static void f(EglRenderer renderer, CountDownLatch latch, FrameListener listener) {
        renderer.frameListeners.remove(listener);
        latch.countDown();
    }

    /** Removes the render listener, then releases the caller waiting on the latch. */
    public static void b(EglRenderer renderer, CountDownLatch latch, RenderListener listener) {
        renderer.renderListeners.remove(listener);
        latch.countDown();
    }
}
