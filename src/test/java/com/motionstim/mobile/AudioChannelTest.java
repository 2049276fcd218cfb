/*
 * Tests the activity's audio method channel under Robolectric by calling each method as Dart
 * would, then checking the replies and the state of the bridge's AudioTrack, MediaPlayer and audio
 * focus. setUp registers three fake outputs (a stereo speaker with id 2, mono wired headphones
 * with id 3 and a stereo USB headset with id 7), builds the activity and records each message the
 * activity sends back to Dart in events. call() turns error replies into "code: message" strings,
 * so every answer compares as a plain value. arm() activates on device 7 with epoch e1 and sends a
 * clock at 12.0, and most tests start from it.
 */
package com.motionstim.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static unnamed.MapBuilders.mapOf;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.os.Looper;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AudioBridge;
import unnamed.KeyValue;

/**
 * The RoutedTrack shadow replaces Robolectric's AudioTrack shadow for every test here, so
 * assertions on the track's preferred device hold.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AudioChannelTest.RoutedTrack.class)
public class AudioChannelTest {
    /** Robolectric's track has no native routing: accept every preferred device. */
    @Implements(AudioTrack.class)
    public static class RoutedTrack extends ShadowAudioTrack {
        @Implementation
        protected boolean native_setOutputDevice(int deviceId) {
            return true;
        }
    }

    /**
     * Each entry is "method args" for one message the activity sent to Dart. Only
     * focusLossAndRerouteStopAndTellDart reads the list.
     */
    private final List<String> events = new ArrayList<>();
    private ActivityController<MainActivity> activity;
    private BinaryMessenger messenger;
    private ShadowAudioManager audio;
    private AudioDeviceInfo usb;
    private AudioDeviceInfo speaker;

    /**
     * Builds the device with Robolectric's builder, then writes its private port fields by
     * reflection: channel masks, handle id, name "dev" plus the id, and role. With the id set
     * here, tests can pass a device's number as deviceId and read it back in replies and events.
     */
    private static AudioDeviceInfo device(int type, int id, int mask) {
        AudioDeviceInfo info = AudioDeviceInfoBuilder.newBuilder().setType(type).build();
        Object port = ReflectionHelpers.getField(info, "mPort");
        ReflectionHelpers.setField(port, "mChannelMasks", new int[] {mask});
        ReflectionHelpers.setField(ReflectionHelpers.getField(port, "mHandle"), "mId", id);
        ReflectionHelpers.setField(port, "mName", "dev" + id);
        ReflectionHelpers.setField(port, "mRole", 2); // a sink
        return info;
    }

    @Before
    public void setUp() {
        usb = device(AudioDeviceInfo.TYPE_USB_HEADSET, 7, AudioFormat.CHANNEL_OUT_STEREO);
        speaker = device(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER, 2, AudioFormat.CHANNEL_OUT_STEREO);
        audio = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AudioManager.class));
        // The three outputs are the speaker (2), the mono wired headphones (3) and the USB headset
        // (7). Only 7 is listed by audioDevices, and 3 is refused by activateAudio in
        // badCallsAnswerAudioAndStop.
        audio.setOutputDevices(Arrays.asList(speaker, device(AudioDeviceInfo.TYPE_WIRED_HEADPHONES, 3, AudioFormat.CHANNEL_OUT_MONO), usb));
        // setup() drives the activity through create, start and resume, so the channel is live and
        // the app counts as in the foreground.
        activity = Robolectric.buildActivity(MainActivity.class).setup();
        messenger = activity.get().getFlutterEngine().getDartExecutor();
        // Records every message sent to Dart instead of letting it reach an engine.
        messenger.setDartListener((channel, method, args, callback) -> events.add(method + " " + args));
    }

    @After
    public void tearDown() {
        // pausedAppHoldsOrStopsAndClosedBridgeAnswersAudio destroys the activity itself, and a
        // second destroy is skipped.
        if (!activity.get().isDestroyed()) activity.pause().stop().destroy();
    }

    /**
     * pairs alternates key and value. An odd count throws ArrayIndexOutOfBoundsException on the
     * last key, because pairs[i + 1] is read.
     */
    private Object call(String method, Object... pairs) throws Exception {
        Map<String, Object> args = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) args.put((String) pairs[i], pairs[i + 1]);
        CompletableFuture<Object> answer = new CompletableFuture<>();
        messenger.invokeFromDart(MainActivity.AUDIO_CHANNEL, method, args, new MethodChannel.Result() {
            public void success(Object result) {
                answer.complete(result);
            }

            public void error(String code, String message, Object details) {
                // Keeps the code and message, for example "audio: Audio not armed" or "held:
                // Playback held".
                answer.complete(code + ": " + message);
            }

            public void notImplemented() {
                answer.complete("notImplemented");
            }
        });
        // Runs the main looper before waiting, so the call is dispatched. get then waits up to 5 s
        // for a reply that may come from the work thread, and the second idle runs anything the
        // reply posted back to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        Object result = answer.get(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    private AudioBridge bridge() {
        // Reads the activity's private audioBridge field by reflection.
        return ReflectionHelpers.getField(activity.get(), "audioBridge");
    }

    private Object activate(boolean preserve) throws Exception {
        // Device 7 is the stereo USB headset.
        return call("activateAudio", "deviceId", 7, "epoch", "e1", "preserveOnPause", preserve);
    }

    private Object clock(String epoch, double rate, double position) throws Exception {
        return call("audioClock", "epoch", epoch, "playing", true, "rate", rate, "position", position);
    }

    private Object enqueue(String epoch, int sequence, double at) throws Exception {
        // 19200 bytes of 16-bit stereo are 4800 frames, which is 0.1 s at 48000 Hz. That is why
        // each block in these tests is placed 0.1 s after the one before it.
        return call("enqueueAudio", "epoch", epoch, "sequence", sequence, "pcm", new byte[19200], "at", at, "position", 12.0);
    }

    private void arm(boolean preserve) throws Exception {
        // Both the activation and the first clock must answer true.
        assertEquals(Arrays.asList(true, true), Arrays.asList(activate(preserve), clock("e1", 1.0, 12.0)));
    }

    private void advance(long millis) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        call("audioDevices"); // after the work thread's due tasks
    }

    @Test
    public void audioDevicesListsStereoOutputs() throws Exception {
        // The mono wired headphones and the built-in speaker are left out, so only the USB headset
        // appears.
        assertEquals(Arrays.asList(mapOf(new KeyValue("id", 7), new KeyValue("label", "dev7"))), call("audioDevices"));
    }

    @Test
    public void activateAudioArmsSilentStereoTrackOnTheDevice() throws Exception {
        assertEquals(true, activate(false));
        assertEquals(AudioManager.AUDIOFOCUS_GAIN, audio.getLastAudioFocusRequest().durationHint);
        AudioTrack track = bridge().track;
        // The track is 48 kHz, two-channel 16-bit PCM with a left volume of 0, so it starts
        // silent, and it is routed to the USB headset.
        assertEquals(Arrays.asList(48000, 2, AudioFormat.ENCODING_PCM_16BIT, 0f, usb),
                Arrays.asList(track.getSampleRate(), track.getChannelCount(), track.getAudioFormat(),
                        ReflectionHelpers.getField(track, "mLeftVolume"), track.getPreferredDevice()));
    }

    @Test
    public void activateAudioPlaysTheOriginalWhenPrepared() throws Exception {
        // The staged file reports 60000 ms of duration and no preparation delay. The missing file
        // throws IOException when it is used as the data source, and that message comes back as an
        // audio error.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/staged.audio"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.addException(DataSource.toDataSource("/missing.audio"), new IOException("no file"));
        assertEquals("audio: no file", call("activateAudio", "deviceId", 7, "epoch", "e1", "original", "/missing.audio"));
        assertEquals(true, call("activateAudio", "deviceId", 7, "epoch", "e1", "original", "/staged.audio"));
        MediaPlayer player = bridge().originalPlayer;
        assertTrue(player.isPlaying());
        assertSame(usb, player.getPreferredDevice());
        // While the original file is playing, generated blocks are refused.
        assertEquals("audio: Original audio does not accept generated PCM", enqueue("e1", 0, 12.1));
    }

    @Test
    public void audioClockSyncsAndHoldsOnDrift() throws Exception {
        assertEquals(true, activate(true));
        // After activating with preserveOnPause, a block sent before any clock is held rather than
        // refused.
        assertEquals("held: Playback held", enqueue("e1", 0, 12.1));
        assertEquals(true, clock("e1", 1.0, 12.0));
        assertEquals(true, enqueue("e1", 0, 12.1));
        advance(100);
        // 4800 frames played from 12.1: expected 12.2, within 0.15 s
        assertEquals(true, clock("e1", 1.0, 12.3));
        // 12.4 is 0.2 s from the expected 12.2, beyond the 0.15 s allowed, so the clock answer is
        // a hold.
        assertEquals("held: Waiting for audio clock", clock("e1", 1.0, 12.4));
    }

    @Test
    public void enqueueAudioStartsTheTrackAfterTheLead() throws Exception {
        arm(false);
        // The block is due at 12.125 and the clock stands at 12.0, so the track should start 125
        // ms later.
        assertEquals(true, enqueue("e1", 0, 12.125));
        advance(124);
        // At 124 ms the track is still stopped, and one more millisecond starts it.
        assertEquals(AudioTrack.PLAYSTATE_STOPPED, bridge().track.getPlayState());
        advance(1);
        assertEquals(AudioTrack.PLAYSTATE_PLAYING, bridge().track.getPlayState());
        // Sequence 1 at 12.225 begins exactly where block 0 ends, 0.1 s after 12.125.
        assertEquals(true, enqueue("e1", 1, 12.225));
    }

    @Test
    public void audioGainsRiseStepwiseAndTheRampFadesThemIn() throws Exception {
        arm(false);
        // Asking for 0.9 from silence gives only 0.1, and each later call rises by another 0.1
        // (0.1, then 0.2, then 0.3). The right gain of 0.05 is below that step and is taken as
        // asked.
        assertEquals(mapOf(new KeyValue("left", 0.1f), new KeyValue("right", 0.05f)), call("audioGains", "left", 0.9, "right", 0.05));
        assertEquals(true, call("audioRamp", "seconds", 4.0, "enabled", true));
        call("audioGains", "left", 0.9, "right", 0.05);
        // Right after the ramp is enabled, the track volume is 0 even though the gain is now 0.2.
        assertEquals(0f, (float) ReflectionHelpers.getField(bridge().track, "mLeftVolume"), 1e-6);
        advance(2000);
        call("audioGains", "left", 0.9, "right", 0.05);
        // gain 0.3, half way up the 4 s ramp
        assertEquals(0.15f, (float) ReflectionHelpers.getField(bridge().track, "mLeftVolume"), 1e-6);
    }

    @Test
    public void holdAudioDropsThePendingStartAndStopAudioReleases() throws Exception {
        arm(true);
        enqueue("e1", 0, 12.1);
        // Holding on the new epoch e2 drops block 0's start, due at 100 ms, so after 200 ms the
        // track is paused rather than playing.
        assertEquals(true, call("holdAudio", "epoch", "e2"));
        advance(200);
        assertEquals(AudioTrack.PLAYSTATE_PAUSED, bridge().track.getPlayState());
        // The new epoch needs its own clock before it takes blocks again.
        assertEquals("held: Playback held", enqueue("e2", 0, 12.1));
        assertEquals(true, clock("e2", 1.0, 12.0));
        assertEquals(true, enqueue("e2", 0, 12.1));
        // stopAudio releases the track and abandons focus with the bridge's own listener. After
        // that, calls that need an armed track answer "Audio not armed".
        assertEquals(true, call("stopAudio"));
        assertNull(bridge().track);
        assertSame(bridge().focusListener, audio.getLastAbandonedAudioFocusListener());
        assertEquals("audio: Audio not armed", call("audioGains", "left", 0.1, "right", 0.1));
    }

    @Test
    public void pausedAppHoldsOrStopsAndClosedBridgeAnswersAudio() throws Exception {
        arm(true);
        activity.pause();
        // With preserveOnPause, pausing turns clock calls into a hold that resuming clears.
        assertEquals("held: App stopped", clock("e1", 1.0, 12.0));
        activity.resume();
        assertEquals(true, clock("e1", 1.0, 12.0));
        arm(false);
        activity.pause();
        // Without preserveOnPause, pausing disarms the bridge and blocks are refused.
        assertEquals("audio: App stopped", enqueue("e1", 0, 12.1));
        assertEquals(false, bridge().armed);
        activity.stop().destroy();
        // After destroy the bridge is closed, and even audioDevices answers with an error.
        assertEquals("audio: Audio bridge closed", call("audioDevices"));
        Thread work = bridge().workHandler.getLooper().getThread();
        // The bridge's work thread must end within 5 s of the activity's destruction.
        work.join(5000);
        assertFalse(work.isAlive());
    }

    @Test
    public void focusLossAndRerouteStopAndTellDart() throws Exception {
        arm(false);
        // Calls the focus listener the bridge registered with AUDIOFOCUS_LOSS, whose value -1
        // shows up as the event's details.
        audio.getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        call("audioDevices");
        arm(false);
        // Reports the track as routed to the speaker (id 2), which is not the USB headset it was
        // armed on. The id appears as the second event's details.
        ShadowAudioTrack.setRoutedDevice(speaker);
        call("audioDevices");
        assertEquals(Arrays.asList("audioStopped {message=Audio focus lost, details=-1, output=drive}",
                "audioStopped {message=Audio output changed, details=2, output=drive}"), events);
    }

    @Test
    public void badCallsAnswerAudioAndStop() throws Exception {
        List<Object> answers = new ArrayList<>();
        answers.add(call("activateAudio", "epoch", "e1"));
        answers.add(call("activateAudio", "deviceId", 3, "epoch", "e1"));
        audio.setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED);
        answers.add(activate(false));
        audio.setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_GRANTED);
        // No activation succeeded, because focus was refused just before.
        answers.add(call("audioClock", "epoch", "e1", "playing", true, "rate", 1.0, "position", 0.0));
        answers.add(call("unknown"));
        arm(false);
        // A rate of 3.0 is refused with "Failed requirement.".
        answers.add(clock("e1", 3.0, 12.0));
        arm(false);
        // A 3 s ramp is refused, while the 4 s ramp in audioGainsRiseStepwiseAndTheRampFadesThemIn
        // is accepted.
        answers.add(call("audioRamp", "seconds", 3.0, "enabled", true));
        arm(false);
        // Here no block has been enqueued before the hold.
        answers.add(call("holdAudio", "epoch", "e1"));
        arm(false);
        enqueue("e1", 0, 12.1);
        advance(100);
        // After 100 ms of block 0 from 12.1, the clock is expected near 12.2, and 13.0 is reported
        // as drift.
        answers.add(clock("e1", 1.0, 13.0));
        arm(false);
        enqueue("e1", 0, 12.1);
        // Sending sequence 0 again is refused as obsolete.
        answers.add(enqueue("e1", 0, 12.1));
        arm(false);
        enqueue("e1", 0, 12.1);
        // Block 0 covers 12.1 to 12.2, so sequence 1 at 12.3 leaves a 0.1 s gap.
        answers.add(enqueue("e1", 1, 12.3));
        arm(false);
        enqueue("e1", 0, 12.1);
        // Blocks 1, 2 and 3 follow on at 12.2, 12.3 and 12.4, and each is sent after a flush.
        // Blocks 1 and 2 are taken, and block 3 exceeds the queue horizon.
        for (int i = 1; i <= 3; i++) {
            bridge().track.flush(); // nothing played
            answers.add(enqueue("e1", i, 12.1 + i * 0.1));
        }
        assertEquals(Arrays.asList("audio: deviceId required", "audio: Select a wired/USB stereo output",
                "audio: Audio focus unavailable", "audio: Audio timeline changed", "notImplemented",
                "audio: Failed requirement.", "audio: Invalid ramp interval", "audio: No graph output to hold",
                "audio: Audio clock drift", "audio: Obsolete audio block", "audio: Audio gap or duplicate", true, true,
                "audio: Audio queue horizon exceeded"), answers);
    }
}
