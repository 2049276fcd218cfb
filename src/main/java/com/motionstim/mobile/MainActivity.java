/*
 * Registers one method-channel handler per bridge when the engine is configured, and relays
 * Android lifecycle callbacks to the stored bridges. The coyote, toy and audio bridges also get an
 * EventSink over the same channel their calls arrive on. The bridge fields are filled only in
 * configureFlutterEngine, so the later callbacks rely on it having run first.
 */
package com.motionstim.mobile;

import android.content.Intent;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import unnamed.AccountBridge;
import unnamed.AudioBridge;
import unnamed.CallbackTask;
import unnamed.ControlledResult;
import unnamed.CoyoteBleBridge;
import unnamed.EventSink;
import unnamed.StimulationFileHandler;
import unnamed.ToyLink;

/**
 * The app's start: creates the bridges, registers each on its own method channel and forwards
 * the activity callbacks they need.
 */
public class MainActivity extends FlutterActivity {
    /**
     * Channel names are matched by string with the Dart side, so changing one here alone leaves
     * that channel without a handler.
     */
    public static final String ACCOUNT_CHANNEL = "motionstim/account";
    public static final String COYOTE_CHANNEL = "motionstim/coyote";
    public static final String FILES_CHANNEL = "motionstim/files";
    public static final String TOY_CHANNEL = "motionstim/toy";
    public static final String AUDIO_CHANNEL = "motionstim/audio";

    private CoyoteBleBridge coyoteBridge;
    private StimulationFileHandler fileHandler;
    ToyLink toyLink;
    private AudioBridge audioBridge;

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        BinaryMessenger messenger = flutterEngine.getDartExecutor();
        // Account calls must arrive off the main thread.
        new MethodChannel(messenger, ACCOUNT_CHANNEL, messenger.makeBackgroundTaskQueue())
                .setMethodCallHandler(new AccountBridge(this));
        // Kept in a local so one channel both receives calls and, through the EventSink, carries
        // events back to Dart.
        MethodChannel coyoteChannel = new MethodChannel(messenger, COYOTE_CHANNEL);
        coyoteBridge = new CoyoteBleBridge(this, new EventSink(coyoteChannel));
        // The Coyote bridge casts every reply to its own ControlledResult.
        coyoteChannel.setMethodCallHandler(
                (call, result) -> coyoteBridge.onMethodCall(call, new ControlledResult(result)));
        fileHandler = new StimulationFileHandler(this);
        new MethodChannel(messenger, FILES_CHANNEL).setMethodCallHandler(fileHandler);
        MethodChannel toyChannel = new MethodChannel(messenger, TOY_CHANNEL);
        toyLink = new ToyLink(this, new EventSink(toyChannel));
        toyChannel.setMethodCallHandler(toyLink);
        MethodChannel audioChannel = new MethodChannel(messenger, AUDIO_CHANNEL);
        audioBridge = new AudioBridge(this, new EventSink(audioChannel));
        audioChannel.setMethodCallHandler(audioBridge);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only these two request codes reach the file handler; any other result stops at the
        // superclass.
        if (requestCode == 5051 || requestCode == 5052) {
            fileHandler.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The Coyote bridge gets every permission result, whatever its request code, but receives
        // only the grant array.
        coyoteBridge.onRequestPermissionsResult(requestCode, grantResults);
        // The toy link takes its result (request 4821) on its own work thread.
        toyLink.workHandler.post(new CallbackTask(requestCode, 4, toyLink, grantResults));
    }

    @Override
    protected void onResume() {
        super.onResume();
        audioBridge.appActive = true;
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause, whereas onResume sets it only after super.onResume.
        audioBridge.appActive = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        CoyoteBleBridge.closeConnection(coyoteBridge);
        // Set before shutdownNow, so it is already true when the executor's running tasks are
        // interrupted and its queued ones dropped.
        fileHandler.cancelled = true;
        fileHandler.executor.shutdownNow();
        toyLink.close();
        // close only marks the bridge closed and posts the stop to its work thread, so audio may
        // still be released after onDestroy returns.
        audioBridge.close();
        super.onDestroy();
    }
}
