/*
 * Stand-in for WebRTC's VideoFileRenderer, which no registry here serves: writes frames as a
 * Y4M stream; d is the step its file thread runs for one frame.
 */
package org.webrtc;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class VideoFileRenderer {
    public final OutputStream out;

    public VideoFileRenderer(OutputStream out, int width, int height) throws IOException {
        this.out = out;
        out.write(("YUV4MPEG2 C420 W" + width + " H" + height + " Ip F30:1 A1:1\n").getBytes(StandardCharsets.US_ASCII));
    }

    /**
     * Writes the buffer as one frame, then releases the buffer and the frame it came from.
     */
    public static void d(VideoFileRenderer renderer, VideoFrame.I420Buffer buffer, VideoFrame frame) {
        try {
            renderer.out.write("FRAME\n".getBytes(StandardCharsets.US_ASCII));
            int chroma = ((buffer.width + 1) / 2) * ((buffer.height + 1) / 2);
            write(renderer.out, buffer.dataY, buffer.width * buffer.height);
            write(renderer.out, buffer.dataU, chroma);
            write(renderer.out, buffer.dataV, chroma);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            buffer.release();
            frame.release();
        }
    }

    private static void write(OutputStream out, ByteBuffer plane, int length) throws IOException {
        byte[] bytes = new byte[length];
        plane.duplicate().get(bytes);
        out.write(bytes);
    }
}
