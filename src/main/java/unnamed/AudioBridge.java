package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRouting;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;

/**
 * Drives a wired/USB stereo output with generated 48 kHz PCM (or a staged original file). Every
 * call runs as DispatchTask id 3 on the bridge's own work thread, which owns all state below;
 * events to Dart go out as DispatchTask id 4 on the main thread.
 */
public final class AudioBridge implements MethodCallHandler {
    public final EventSink channel;
    public final AudioManager audioManager;
    public final Handler workHandler;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Any loss of audio focus stops the output. */
    public final AudioManager.OnAudioFocusChangeListener focusListener;
    /** A track routed to another device than the chosen one (e.g. unplugged) is stopped. */
    public final AudioRouting.OnRoutingChangedListener routingListener;

    /** Set by the activity on resume and pause. */
    public volatile boolean appActive;
    public volatile boolean closed;
    public boolean armed;
    public boolean preserveOnPause;
    public boolean clockSynced;
    public boolean trackStarted;
    public boolean rampEnabled;
    public int deviceId;
    /** Raised by every stop and hold, so a TrackStartTask posted before is dropped. */
    public int generation;
    public int lastSequence = -1;
    public long queuedFrames;
    public long lastClockAt;
    public long rampMillis;
    public long rampDeadline;
    public double rate = 1.0d;
    public double startPosition;
    public float leftGain;
    public float rightGain;
    public String epoch;
    public AudioTrack track;
    public MediaPlayer originalPlayer;
    /** The activateAudio reply held until the original file plays (or stop answers it). */
    public MethodChannel.Result pendingActivation;

    public AudioBridge(Context context, EventSink channel) {
        this.channel = channel;
        this.audioManager = context.getSystemService(AudioManager.class);
        HandlerThread thread = new HandlerThread("audio-bridge");
        thread.start();
        this.workHandler = new Handler(thread.getLooper());
        this.focusListener = change -> {
            if (change < 0) {
                workHandler.post(() -> {
                    if (armed || pendingActivation != null) stop("Audio focus lost", change, "drive");
                });
            }
        };
        this.routingListener = router -> {
            AudioDeviceInfo routed = router.getRoutedDevice();
            // No routed device yet (not started) is no change.
            if (router == track && routed != null && routed.getId() != deviceId) {
                stop("Audio output changed", routed.getId(), "drive");
            }
        };
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        DispatchTask task = new DispatchTask(this, result, call, 3);
        // After close the thread is gone: the task then answers "closed" here.
        if (!workHandler.post(task)) task.run();
    }

    /** Devices of a wired or USB type offering a stereo channel mask. */
    public static boolean isStereoOutput(AudioDeviceInfo device) {
        switch (device.getType()) {
            case AudioDeviceInfo.TYPE_WIRED_HEADSET:
            case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
            case AudioDeviceInfo.TYPE_LINE_ANALOG:
            case AudioDeviceInfo.TYPE_USB_DEVICE:
            case AudioDeviceInfo.TYPE_USB_ACCESSORY:
            case AudioDeviceInfo.TYPE_USB_HEADSET:
                break;
            default:
                return false;
        }
        for (int mask : device.getChannelMasks()) {
            if ((mask & AudioFormat.CHANNEL_OUT_STEREO) == AudioFormat.CHANNEL_OUT_STEREO) return true;
        }
        return false;
    }

    public static double requireDouble(MethodCall call, String key) {
        Object value = call.argument(key);
        if (!(value instanceof Number)) {
            throw new IllegalArgumentException(key + " required");
        }
        return ((Number) value).doubleValue();
    }

    /**
     * Sets the gains on the output. An enabled ramp fades them in: the applied gain grows from 0
     * at the audioRamp call to full at rampDeadline; each audioGains call applies the current
     * point of the ramp.
     */
    public void applyGains() {
        float ramp = 1f;
        if (rampEnabled && rampMillis > 0) {
            ramp = GainMath.clamp(1f - (rampDeadline - SystemClock.elapsedRealtime()) / (float) rampMillis);
        }
        if (track != null) track.setStereoVolume(leftGain * ramp, rightGain * ramp);
        if (originalPlayer != null) originalPlayer.setVolume(leftGain * ramp, rightGain * ramp);
    }

    /**
     * Plays the staged original file (path in "original") on the device, silent until audioGains.
     * The reply waits in pendingActivation until the player is prepared and started.
     */
    public void activateOriginal(MethodCall call, AudioDeviceInfo device, MethodChannel.Result result) throws Exception {
        pendingActivation = result;
        MediaPlayer player = new MediaPlayer();
        originalPlayer = player;
        player.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
        player.setDataSource((String) call.argument("original"));
        // A MediaPlayer can be routed from API 28 only; before that the original is refused.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || !player.setPreferredDevice(device)) {
            throw new IllegalArgumentException("Audio routing failed");
        }
        applyGains();
        player.setOnPreparedListener(prepared -> {
            if (prepared != originalPlayer) return;
            prepared.start();
            armed = true;
            lastClockAt = SystemClock.elapsedRealtime();
            MethodChannel.Result pending = pendingActivation;
            pendingActivation = null;
            pending.success(Boolean.TRUE);
        });
        player.setOnErrorListener((failed, what, extra) -> {
            if (failed == originalPlayer) stop("Original audio failed", what, "drive");
            return true;
        });
        player.prepareAsync();
    }

    /** Keeps the output armed but drops the queued timeline; playback resumes after a new clock. */
    public void hold(String epoch) {
        this.epoch = epoch;
        resetTimeline();
        if (track != null) {
            track.pause();
            track.flush();
        }
    }

    /**
     * Releases the track, player and focus and clears all state. A held activation is answered
     * with the message; a message is also sent to Dart as "audioStopped".
     */
    public void stop(String message, Object details, String output) {
        resetTimeline();
        armed = false;
        rampEnabled = false;
        leftGain = 0f;
        rightGain = 0f;
        if (track != null) {
            track.removeOnRoutingChangedListener(routingListener);
            track.release();
            track = null;
        }
        if (originalPlayer != null) {
            originalPlayer.release();
            originalPlayer = null;
        }
        audioManager.abandonAudioFocus(focusListener);
        MethodChannel.Result pending = pendingActivation;
        pendingActivation = null;
        if (pending != null) pending.error("audio", message != null ? message : "Audio stopped", null);
        if (message != null) {
            mainHandler.post(new DispatchTask(this, "audioStopped", MapBuilders.mapOf(
                    new KeyValue("message", message), new KeyValue("details", details),
                    new KeyValue("output", output)), 4));
        }
    }

    private void resetTimeline() {
        generation++;
        clockSynced = false;
        trackStarted = false;
        queuedFrames = 0;
        lastSequence = -1;
    }

    /** Stops the output on the work thread, then ends that thread. */
    public void close() {
        closed = true;
        workHandler.post(() -> {
            stop(null, null, "drive");
            workHandler.getLooper().quitSafely();
        });
    }
}
