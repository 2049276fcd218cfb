/*
 * Stand-in for WebRTC's VideoFrame, which no registry here serves: a frame over an I420 buffer,
 * both reference counted.
 */
package org.webrtc;

import java.nio.ByteBuffer;

public class VideoFrame {
    /** Three tightly packed planes: Y of width x height, U and V of half that, rounded up. */
    public static class I420Buffer {
        public final int width;
        public final int height;
        public final ByteBuffer dataY;
        public final ByteBuffer dataU;
        public final ByteBuffer dataV;
        public int refCount = 1;

        public I420Buffer(int width, int height, ByteBuffer dataY, ByteBuffer dataU, ByteBuffer dataV) {
            this.width = width;
            this.height = height;
            this.dataY = dataY;
            this.dataU = dataU;
            this.dataV = dataV;
        }

        public void release() {
            refCount--;
        }
    }

    public final I420Buffer buffer;

    public VideoFrame(I420Buffer buffer) {
        this.buffer = buffer;
    }

    public void release() {
        buffer.release();
    }
}
