/*
 * Drives DispatchTask, CallbackTask and UploadTask against media targets: audio track release, EGL
 * listener removal, emoji font loading, a user-media result, period queue tracking, video frame
 * writing, handler relays, listener sets and load events. Each test builds real or shadowed
 * Android and WebRTC objects, runs a task once or a few times, and checks effects through the
 * shared seen list or the objects' state. Some tasks post work to the main looper or an executor,
 * so those tests idle the looper or await the executor before asserting.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.cloudwebrtc.webrtc.GetUserMediaImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.webrtc.EglRenderer;
import org.webrtc.VideoFileRenderer;
import org.webrtc.VideoFrame;

@RunWith(RobolectricTestRunner.class)
public class HubMediaTest {
    /**
     * Collects callback effects in call order within a test.
     */
    private final List<Object> seen = new ArrayList<>();

    @Test
    public void lastTrackReleaseShutsTheExecutorDown() {
        AudioTrack track = new AudioTrack.Builder().setAudioFormat(new AudioFormat.Builder()
                .setSampleRate(48000).setEncoding(AudioFormat.ENCODING_PCM_16BIT).build()).setBufferSizeInBytes(4096).build();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // These fields are static and outlive a single test, so the test sets both the executor
        // and the count itself.
        AudioTrackReleases.releaseExecutor = executor;
        // With a count of 2, the first release leaves the executor in place; the second, bringing
        // the count to zero, shuts it down and clears the field.
        AudioTrackReleases.pendingReleaseCount = 2;
        // Code 2 releases the track and has the listener called through the main-thread handler.
        new DispatchTask(track, new Handler(Looper.getMainLooper()), (AudioReleaseListener) () -> seen.add("released"), 2).run();
        assertSame(executor, AudioTrackReleases.releaseExecutor);
        new DispatchTask(track, new Handler(Looper.getMainLooper()), (AudioReleaseListener) () -> seen.add("again"), 2).run();
        // The listeners were posted to the main looper, so they run only when it is idled, in
        // posting order.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("released", "again"), seen);
        assertTrue(executor.isShutdown());
        assertNull(AudioTrackReleases.releaseExecutor);
        // After release the track reports the uninitialized state.
        assertEquals(AudioTrack.STATE_UNINITIALIZED, track.getState());
    }

    @Test
    public void eglListenersAreRemovedAndWaitersReleased() {
        EglRenderer renderer = new EglRenderer();
        EglRenderer.FrameListener frames = bitmap -> { };
        EglRenderer.RenderListener renders = frame -> { };
        renderer.frameListeners.add(frames);
        renderer.renderListeners.add(renders);
        // One count per removal, so reaching zero shows that both codes released a waiter.
        CountDownLatch latch = new CountDownLatch(2);
        // Code 12 removes a frame listener and code 13 a render listener, and each counts the
        // latch down.
        new DispatchTask(renderer, latch, frames, 12).run();
        new DispatchTask(renderer, latch, renders, 13).run();
        assertEquals(0, latch.getCount());
        assertTrue(renderer.frameListeners.isEmpty() && renderer.renderListeners.isEmpty());
    }

    @Test
    public void emojiFontLoadsOnTheExecutorOrFailsWithoutProvider() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        EmojiLoadCallback callback = new EmojiLoadCallback() {
            public void onFailed(Throwable error) {
                seen.add(error.getMessage());
            }

            public void onLoaded(ByteBuffer font) {
                // Reports the running thread's name plus the second font byte, so a successful
                // load on the loader pool reads "loader2".
                seen.add(Thread.currentThread().getName() + font.get(1));
            }
        };
        // With no matching provider, the load fails with the message asserted below, and the task
        // shuts the given executor down.
        ThreadPoolExecutor failed = new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        new DispatchTask(new BackgroundEmojiLoader(context), callback, failed, 14).run();
        assertEquals(Arrays.asList("EmojiCompat font provider not available on this device."), seen);
        assertTrue(failed.isShutdown());
        ResolveInfo info = new ResolveInfo();
        info.providerInfo = new ProviderInfo();
        info.providerInfo.authority = "fonts";
        info.providerInfo.applicationInfo = new ApplicationInfo();
        info.providerInfo.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        // Registers a provider for the load-emoji-font action with authority "fonts" and the
        // system flag, and a two-byte content stream at that authority.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), info);
        shadowOf(context.getContentResolver()).registerInputStream(Uri.parse("content://fonts"), new ByteArrayInputStream(new byte[] {1, 2}));
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), r -> new Thread(r, "loader"));
        new DispatchTask(new BackgroundEmojiLoader(context), callback, executor, 14).run();
        // A ThreadPoolExecutor terminates only after shutdown, so a true result shows the loader
        // shut the executor down once it finished.
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS));
        // Index 1 because the failure message from the first run sits at index 0.
        assertEquals("loader2", seen.get(1));
    }

    @Test
    public void userMediaContinuesOnlyWhenGranted() {
        GetUserMediaImpl media = new GetUserMediaImpl();
        // Code 15 runs the runnable only for RESULT_OK; the canceled result leaves seen untouched.
        new DispatchTask(media, Activity.RESULT_CANCELED, (Runnable) () -> seen.add("denied"), 15).run();
        new DispatchTask(media, Activity.RESULT_OK, (Runnable) () -> seen.add("capture"), 15).run();
        assertEquals(Arrays.asList("capture"), seen);
    }

    @Test
    public void periodQueueUpdateFindsPlayerPeriod() {
        SimplePlayer player = new SimplePlayer();
        // The tracker matches queue entries against this uid to pick the current player period.
        player.currentPeriodUid = "p1";
        player.timeline = "timeline";
        MediaPeriodQueueTracker tracker = new MediaPeriodQueueTracker();
        MediaPeriodQueue queue = new MediaPeriodQueue();
        MediaPeriodId first = new MediaPeriodId("p0");
        MediaPeriodId second = new MediaPeriodId("p1");
        queue.periods.addAll(Arrays.asList(first, second));
        MediaPeriodId reading = new MediaPeriodId("p2");
        // Code 16 copies the queue into the tracker, makes its head the playing period and stores
        // the given reading period.
        new DispatchTask(new AnalyticsHost(new AnalyticsCollector(tracker, player)), queue, reading, 16).run();
        assertEquals(Arrays.asList(first, second), tracker.mediaPeriodQueue);
        assertSame(first, tracker.playingMediaPeriod);
        assertSame(reading, tracker.readingMediaPeriod);
        // The entry whose uid equals the player's current uid "p1" becomes the current player
        // period.
        assertSame(second, tracker.currentPlayerMediaPeriod);
        assertEquals(3, tracker.timelines.size());
        // An empty queue keeps playing and reading periods.
        queue.periods.clear();
        new DispatchTask(new AnalyticsHost(new AnalyticsCollector(tracker, player)), queue, null, 16).run();
        assertTrue(tracker.mediaPeriodQueue.isEmpty());
        assertSame(first, tracker.playingMediaPeriod);
    }

    @Test
    public void videoFrameIsWrittenAndReleased() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The renderer is sized 2 by 2, the I420 frame size it writes: 4 luma bytes and 1 byte
        // each for U and V.
        VideoFileRenderer renderer = new VideoFileRenderer(out, 2, 2);
        VideoFrame.I420Buffer scaled = new VideoFrame.I420Buffer(2, 2,
                ByteBuffer.wrap(new byte[] {1, 2, 3, 4}), ByteBuffer.wrap(new byte[] {5}), ByteBuffer.wrap(new byte[] {6}));
        VideoFrame frame = new VideoFrame(new VideoFrame.I420Buffer(2, 2, null, null, null));
        // Code 99 writes the scaled buffer's planes after a frame header and releases both the
        // scaled buffer and the original frame's buffer.
        new DispatchTask(renderer, scaled, frame, 99).run();
        byte[] written = out.toByteArray();
        // The last 7 bytes are the header's closing newline followed by Y 1 to 4, U 5 and V 6.
        assertArrayEquals(new byte[] {'\n', 1, 2, 3, 4, 5, 6}, Arrays.copyOfRange(written, written.length - 7, written.length));
        // Both reference counts end at zero, so both buffers are released.
        assertEquals(0, scaled.refCount + frame.buffer.refCount);
    }

    @Test
    public void relayMessageReachesItsCallback() {
        // Code 2 hands what 4 and argument "x" to the relay's callback.
        new CallbackTask(4, 2, new HandlerRelay((what, argument) -> seen.add(what + ":" + argument)), "x").run();
        assertEquals(Arrays.asList("4:x"), seen);
    }

    @Test
    public void listenerSetDispatchSkipsReleasedAndRecordsFlags() {
        ListenerHolder live = new ListenerHolder("live");
        ListenerHolder gone = new ListenerHolder("gone");
        // A released holder is skipped by dispatch and gets no flags.
        gone.released = true;
        CopyOnWriteArraySet<ListenerHolder> set = new CopyOnWriteArraySet<>(Arrays.asList(live, gone));
        ListenerEvent event = listener -> seen.add(listener);
        // Code 3 dispatches the event to each live holder and records flag 5. Flag -1 still
        // dispatches but records nothing.
        new CallbackTask(5, 3, set, event).run();
        new CallbackTask(-1, 3, set, event).run();
        assertEquals(Arrays.asList("live", "live"), seen);
        assertEquals(Arrays.asList(5), new ArrayList<>(live.flags));
        // Only the live holder is marked for a flush.
        assertTrue(live.pendingFlush);
        assertFalse(gone.pendingFlush);
    }

    @Test
    public void loadEventReachesOwnersListener() {
        PeriodId period = new PeriodId("p", 3);
        LoadInfo info = new LoadInfo(null, 10);
        MediaLoadInfo media = new MediaLoadInfo(1, 2);
        LoadEventForwarder forwarder = new LoadEventForwarder(new LoadEventForwarder.Owner(
                (window, id, loadInfo, mediaLoadInfo, kind) -> seen.addAll(Arrays.asList(window, id, loadInfo, mediaLoadInfo, kind))));
        // Code 1 unpacks the pair into window index 4 and the period id and forwards them with
        // both infos to the owner's listener, with 1 as the last argument.
        new UploadTask(forwarder, Pair.create(4, period), info, media, 1).run();
        assertEquals(Arrays.asList(4, period, info, media, 1), seen);
    }
}
