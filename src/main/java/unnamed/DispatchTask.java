/*
 * Packs one of many small deferred jobs into a Runnable: three untyped operands plus an integer
 * id, and run() switches on the id to cast the operands back and carry out that job. Callers post
 * an instance to a Handler or executor, and the operand types must match what the chosen id
 * expects. Several jobs serve a serial/BLE link bridge and a PCM audio bridge; they read and
 * update those bridges' parked results, link id, epoch and queue counters. The two call handlers
 * first refuse work on a closed bridge, then require the bridge's work looper. The data-forwarding
 * jobs (ids 24 and 25) build new id-22 instances and post them to the main handler, so channel
 * events go out on that thread.
 */
package unnamed;

import android.app.PendingIntent;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothStatusCodes;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.cloudwebrtc.webrtc.GetUserMediaImpl;
import com.google.common.collect.ImmutableList;
import com.hoho.android.usbserial.driver.UsbSerialDriver;
import com.hoho.android.usbserial.driver.UsbSerialPort;
import com.hoho.android.usbserial.driver.UsbSerialProber;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

import org.webrtc.EglRenderer;
import org.webrtc.VideoFileRenderer;
import org.webrtc.VideoFrame;

/**
 * Instances never change after construction. What first, second and third mean depends wholly on
 * id, and a mismatched combination fails with ClassCastException inside run().
 */
public final class DispatchTask implements Runnable {
    /**
     * Usually the owning object the job acts on (router, host, bridge, renderer or link). The id-0
     * job puts a Throwable here, and the id-2 job an AudioTrack.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Selects the branch in run(): 0 to 25 have dedicated branches, and any other value falls to
     * the default video-renderer branch.
     */
    public final int id;

    /**
     * Fixes id 10, so run() sends these operands to applySessionRange.
     */
    public DispatchTask(SessionHost sessionHost, DynamicRange dynamicRange, ResultCallback resultCallback) {
        this.id = 10;
        this.first = sessionHost;
        this.second = dynamicRange;
        this.third = resultCallback;
    }

    /**
     * Fixes id 9, which run() sends to applyGraphRange.
     */
    public DispatchTask(GraphHost graphHost, DynamicRange dynamicRange, ResultCallback resultCallback) {
        this.id = 9;
        this.first = graphHost;
        this.second = dynamicRange;
        this.third = resultCallback;
    }

    /**
     * Used for ids 5 and 6. The router goes in first, the spec in second and the payload in third:
     * a BridgeResponse for id 5, a ResponseSink for id 6. Both branches derive the key from the
     * spec with RequestKey.of.
     */
    public DispatchTask(ResultRouter resultRouter, RequestKey requestKey, RequestSpec requestSpec, Object payload, int id) {
        this.id = id;
        this.first = resultRouter;
        this.second = requestSpec;
        this.third = payload;
    }

    /**
     * General form for every other id. The caller must pair operand types with the id as run()
     * casts them. For example, id 22 takes a ToyLink, an event method name and that event's
     * arguments.
     */
    public DispatchTask(Object first, Object second, Object third, int id) {
        this.id = id;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Id 6: hands the sink to the router under the key derived afresh from the spec.
     */
    private final void dispatchToSink() {
        ResultRouter resultRouter = (ResultRouter) this.first;
        RequestSpec requestSpec = (RequestSpec) this.second;
        ResponseSink responseSink = (ResponseSink) this.third;
        resultRouter.routeToSink(RequestKey.of(requestSpec), responseSink);
    }

    /**
     * The first subscription whose tag is accepted by Equality.areEqual against the third operand gets the
     * listener. With no match or no connection nothing happens, and an IllegalArgumentException is
     * swallowed.
     */
    private final void attachSubscriptionListener() {
        try {
            Object found;
            Iterator it = ((ArrayList) this.first).iterator();
            while (true) {
                if (!it.hasNext()) {
                    found = null;
                    break;
                }
                Object next = it.next();
                // Only IllegalArgumentException is caught. A ClassCastException from casting an
                // element to Subscription, or third to String, escapes run().
                if (Equality.areEqual(((Subscription) next).getTag(), (String) this.third)) {
                    found = next;
                    break;
                }
            }
            Subscription subscription = (Subscription) found;
            if (subscription != null) {
                Connection connection = subscription.getConnection();
                if (connection != null) {
                    connection.addListener((SubscriptionListener) this.second);
                    return;
                }
                return;
            }
            return;
        } catch (IllegalArgumentException unused) {
            return;
        }
    }

    /**
     * Id 8: the ready flag is read when the task runs, not when it was posted, so the branch taken
     * reflects the host's state on the executing thread.
     */
    private final void runForGraphState() {
        Runnable ifReady = (Runnable) this.second;
        Runnable ifNotReady = (Runnable) this.third;
        if (((GraphHost) this.first).ready) {
            ifReady.run();
        } else {
            ifNotReady.run();
        }
    }

    /**
     * Id 9: applies the range through the graph host's delegate, then reports through the
     * callback. complete(null) sits inside the try, so a RuntimeException thrown by complete
     * itself is also passed to fail. An Error from the delegate is not caught and leaves run().
     */
    private final void applyGraphRange() {
        DynamicRange dynamicRange = (DynamicRange) this.second;
        ResultCallback resultCallback = (ResultCallback) this.third;
        GraphHost graphHost = (GraphHost) this.first;
        try {
            graphHost.delegate.applyDynamicRange(dynamicRange);
            resultCallback.complete(null);
        } catch (RuntimeException e) {
            resultCallback.fail(e);
        }
    }

    /**
     * Id 10: session-host counterpart of applyGraphRange, with the same completion and failure
     * rules.
     */
    private final void applySessionRange() {
        DynamicRange dynamicRange = (DynamicRange) this.second;
        ResultCallback resultCallback = (ResultCallback) this.third;
        SessionHost sessionHost = (SessionHost) this.first;
        try {
            sessionHost.delegate.applyDynamicRange(dynamicRange);
            resultCallback.complete(null);
        } catch (RuntimeException e) {
            resultCallback.fail(e);
        }
    }

    /**
     * Id 11: session-host version of runForGraphState; the ready flag is read at run time.
     */
    private final void runForSessionState() {
        Runnable ifReady = (Runnable) this.second;
        Runnable ifNotReady = (Runnable) this.third;
        if (((SessionHost) this.first).ready) {
            ifReady.run();
        } else {
            ifNotReady.run();
        }
    }

    /**
     * Id 12: passes the renderer, latch and frame listener unchanged to EglRenderer.f.
     */
    private final void runEglFrameListenerTask() {
        EglRenderer.FrameListener frameListener = (EglRenderer.FrameListener) this.third;
        CountDownLatch countDownLatch = (CountDownLatch) this.second;
        EglRenderer.f((EglRenderer) this.first, countDownLatch, frameListener);
    }

    /**
     * Id 13: same shape as id 12, but with a render listener and EglRenderer.b.
     */
    private final void runEglRenderListenerTask() {
        EglRenderer.RenderListener renderListener = (EglRenderer.RenderListener) this.third;
        CountDownLatch countDownLatch = (CountDownLatch) this.second;
        EglRenderer.b((EglRenderer) this.first, countDownLatch, renderListener);
    }

    /**
     * Id 14: builds the default emoji config for the loader's context and gives its metadata
     * loader the supplied executor. It then starts the load with an ExecutorShutdownCallback that
     * wraps both the load callback and that same executor.
     */
    private final void loadEmojiMetadata() {
        BackgroundEmojiLoader emojiLoader = (BackgroundEmojiLoader) this.first;
        EmojiLoadCallback loadCallback = (EmojiLoadCallback) this.second;
        ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.third;
        try {
            EmojiConfig config = DefaultEmojiConfig.create(emojiLoader.context);
            // A missing config is turned into an exception so it takes the same failure path as an
            // error thrown by load.
            if (config == null) {
                throw new RuntimeException("EmojiCompat font provider not available on this device.");
            }
            FontMetadataLoader fontLoader = config.metadataLoader;
            // The executor is assigned under the loader's own lock, and this happens before load
            // is called on the next step.
            synchronized (fontLoader.lock) {
                fontLoader.executor = threadPoolExecutor;
            }
            config.metadataLoader.load(new ExecutorShutdownCallback(loadCallback, threadPoolExecutor));
        } catch (Throwable th) {
            loadCallback.onFailed(th);
            threadPoolExecutor.shutdown();
        }
    }

    /**
     * Id 15: passes the impl, an Integer and a Runnable unchanged to GetUserMediaImpl.a.
     */
    private final void runUserMediaTask() {
        GetUserMediaImpl.a((GetUserMediaImpl) this.first, (Integer) this.second, (Runnable) this.third);
    }

    /**
     * Id 16: replaces the tracker's queue with the source's period ids. It then updates the
     * playing and reading periods, fills the current player period only while it is null, and
     * finally refreshes per-period timelines from the player's current timeline.
     */
    private final void updateMediaPeriodQueue() {
        AnalyticsHost owner = (AnalyticsHost) this.first;
        MediaPeriodQueue source = (MediaPeriodQueue) this.second;
        MediaPeriodId selected = (MediaPeriodId) this.third;
        AnalyticsCollector state = owner.analyticsCollector;
        ImmutableList<MediaPeriodId> items = source.periodIds();
        MediaPeriodQueueTracker tracker = state.mediaPeriodQueueTracker;
        Player host = state.player;
        // The getClass() calls act as null checks: a null player or tracker throws
        // NullPointerException here, before any tracker field is written.
        host.getClass();
        tracker.getClass();
        tracker.mediaPeriodQueue = ImmutableList.copyOf(items);
        // With an empty list, the playing and reading periods keep their previous values.
        if (!items.isEmpty()) {
            tracker.playingMediaPeriod = items.get(0);
            // When the list is non-empty, selected must be non-null; getClass throws otherwise,
            // after playingMediaPeriod has already been set.
            selected.getClass();
            tracker.readingMediaPeriod = selected;
        }
        // Once set, the current player period is not recomputed here. It is looked up from the new
        // queue only while the field is null.
        if (tracker.currentPlayerMediaPeriod == null) {
            tracker.currentPlayerMediaPeriod = MediaPeriodQueueTracker.findCurrentPlayerMediaPeriodInQueue(host, tracker.mediaPeriodQueue, tracker.playingMediaPeriod, tracker.period);
        }
        // The cast requires the collector's player to be a SimplePlayer; any other Player type
        // throws ClassCastException at this point.
        tracker.updateMediaPeriodTimelines(((SimplePlayer) host).getCurrentTimeline());
    }

    /**
     * Id 17: records the selected id in the session state. If the call session carries an entry,
     * it caches that entry at the session's index and marks a refresh pending.
     */
    private final void applySessionEntry() {
        CameraSession cameraSession = (CameraSession) this.first;
        String selectedId = (String) this.second;
        CallSession callSession = (CallSession) this.third;
        SessionState sessionState = (SessionState) cameraSession.stateHolder.state;
        SessionController controller = sessionState.controller;
        sessionState.selectedId = selectedId;
        SessionEntry entry = callSession.getEntry();
        if (entry != null) {
            SessionRegistry registry = controller.registry;
            int index = callSession.getIndex();
            registry.entryCache.entries.put(index, entry);
            controller.pendingRefresh = true;
        }
        // refresh runs whether or not an entry was cached, so a change of selection alone still
        // reaches the controller.
        controller.refresh();
    }

    /**
     * Id 18: reports a file error on the channel result. If the handler was cancelled, the result
     * is left unanswered.
     */
    private final void reportFileError() {
        StimulationFileHandler stimulationFileHandler = (StimulationFileHandler) this.first;
        MethodChannel.Result result = (MethodChannel.Result) this.second;
        Exception exception = (Exception) this.third;
        if (stimulationFileHandler.cancelled) {
            return;
        }
        String message = exception.getMessage();
        // A null exception message falls back to a fixed text, so the error reply carries a
        // message in every case.
        if (message == null) {
            message = "File operation failed";
        }
        result.error("file", message, null);
    }

    /**
     * Id 19: passes the key and map entry unchanged to the writer.
     */
    private final void writeEntry() {
        EntryWriter entryWriter = (EntryWriter) this.first;
        EntryKey entryKey = (EntryKey) this.second;
        Map.Entry entry = (Map.Entry) this.third;
        entryWriter.write(entryKey, entry);
    }

    /**
     * Id 20: serves one method-channel call for the serial/BLE link: scanning, listing USB serial
     * ports, opening, closing or writing. Unknown names get notImplemented. Open and write park
     * the result in pendingOpen or pendingWrite to be answered later. A caught exception clears
     * whichever of those two holds this result and turns into an error reply.
     */
    private final void handleToyLinkCall() {
        ToyLink toyLink = (ToyLink) this.first;
        MethodChannel.Result result = (MethodChannel.Result) this.second;
        MethodCall methodCall = (MethodCall) this.third;
        // A closed link answers DISCONNECTED before the looper check, so calls arriving after
        // shutdown get a reply instead of an exception.
        if (toyLink.closed) {
            result.error("DISCONNECTED", "Bridge closed", null);
            return;
        }
        Context context = toyLink.context;
        UsbManager usbManager = toyLink.usbManager;
        try {
            // On a thread without a looper, myLooper() is null and also fails this check. The
            // IllegalStateException is caught below and answered as INVALID_DEVICE.
            if (!Equality.areEqual(Looper.myLooper(), toyLink.workHandler.getLooper())) {
                throw new IllegalStateException("Toy operations require their owner thread");
            }
            String method = methodCall.method;
            // Switches on the hash of the method name, with equals confirming each case. A
            // different name sharing a hash breaks out of the switch to notImplemented.
            switch (method.hashCode()) {
                case -1847059091:
                    if (method.equals("scanHandy")) {
                        toyLink.startHandyScan(result);
                        return;
                    }
                    break;
                case -994901319:
                    if (method.equals("usbDevices")) {
                        // A driver may expose several ports. Each port becomes one map, and all
                        // drivers' maps are flattened into a single list.
                        Iterable<UsbSerialDriver> drivers = UsbSerialProber.getDefaultProber().findAllDrivers(usbManager);
                        drivers.getClass();
                        ArrayList devices = new ArrayList();
                        for (UsbSerialDriver driver : drivers) {
                            Iterable<UsbSerialPort> ports = driver.getPorts();
                            ports.getClass();
                            ArrayList portEntries = new ArrayList(CollectionSizes.sizeOf(ports));
                            Iterator<UsbSerialPort> it = ports.iterator();
                            int i = 0;
                            while (it.hasNext()) {
                                UsbSerialPort port = it.next();
                                // The port field stays zero-based while the name uses a one-based
                                // label. For example, the second port of device 1002 gets port 1
                                // and a name ending "USB 1002 / 2".
                                int portNumber = i + 1;
                                // i goes negative only if the counter wraps past
                                // Integer.MAX_VALUE.
                                if (i < 0) {
                                    Errors.indexOverflow();
                                    throw null;
                                }
                                KeyValue[] pairs = new KeyValue[3];
                                pairs[0] = new KeyValue("device", Integer.valueOf(driver.getDevice().getDeviceId()));
                                pairs[1] = new KeyValue("port", Integer.valueOf(i));
                                pairs[2] = new KeyValue("name", driver.getClass().getSimpleName() + " · USB " + driver.getDevice().getDeviceId() + " / " + portNumber);
                                portEntries.add(MapBuilders.mapOf(pairs));
                                i = portNumber;
                            }
                            devices.addAll(portEntries);
                        }
                        result.success(devices);
                        return;
                    }
                    break;
                case 3417674:
                    if (method.equals("open")) {
                        // One link at a time: a pending open, an open serial port or an existing
                        // GATT connection makes a new open answer ALREADY_CONNECTED.
                        if (toyLink.pendingOpen == null && toyLink.serialPort == null && toyLink.gatt == null) {
                            String id = (String) methodCall.argument("id");
                            if (id != null) {
                                // The id and result are stored before any connection attempt
                                // starts. If a later step in this branch throws, the handlers
                                // below clear pendingOpen, because it holds this same result.
                                toyLink.linkId = id;
                                toyLink.pendingOpen = result;
                                if (Equality.areEqual(methodCall.argument("kind"), "handy")) {
                                    // Only an address collected by an earlier scan can be opened.
                                    // autoConnect is false.
                                    BluetoothDevice device = toyLink.scannedDevices.get(methodCall.argument("address"));
                                    if (device == null) {
                                        throw new IllegalArgumentException();
                                    }
                                    // No reply is sent here; the result stays parked in
                                    // pendingOpen.
                                    toyLink.gatt = device.connectGatt(context, false, toyLink.gattCallback, BluetoothDevice.TRANSPORT_LE);
                                    return;
                                }
                                Integer baud = (Integer) methodCall.argument("baud");
                                // A missing baud argument defaults to 115200. Any value outside
                                // the four listed rates throws and is answered as INVALID_DEVICE.
                                toyLink.baudRate = baud != null ? baud.intValue() : 115200;
                                if (!ArrayHelpers.asList(new Integer[]{9600, 19200, 115200, 250000}).contains(Integer.valueOf(toyLink.baudRate))) {
                                    throw new IllegalArgumentException();
                                }
                                Integer deviceId = (Integer) methodCall.argument("device");
                                // A missing device argument becomes -1 and a missing port becomes
                                // 0. The device id must match an attached USB device, or the open
                                // fails with INVALID_DEVICE.
                                toyLink.usbDeviceId = deviceId != null ? deviceId.intValue() : -1;
                                Integer port = (Integer) methodCall.argument("port");
                                toyLink.portIndex = port != null ? port.intValue() : 0;
                                Iterable usbDevices = usbManager.getDeviceList().values();
                                usbDevices.getClass();
                                Iterator it = usbDevices.iterator();
                                Object match;
                                while (true) {
                                    if (!it.hasNext()) {
                                        match = null;
                                        break;
                                    }
                                    match = it.next();
                                    // The first attached device whose id equals usbDeviceId is
                                    // taken.
                                    if (((UsbDevice) match).getDeviceId() == toyLink.usbDeviceId) {
                                        break;
                                    }
                                }
                                UsbDevice usbDevice = (UsbDevice) match;
                                if (usbDevice == null) {
                                    throw new IllegalArgumentException();
                                }
                                // With permission already granted the device is opened now.
                                // Otherwise a permission request is sent, and the result stays in
                                // pendingOpen either way.
                                if (usbManager.hasPermission(usbDevice)) {
                                    toyLink.openUsbDevice(usbDevice);
                                    return;
                                } else {
                                    // The broadcast is limited to this package.
                                    usbManager.requestPermission(usbDevice, PendingIntent.getBroadcast(context, 0, new Intent(toyLink.permissionAction).setPackage(context.getPackageName()), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));
                                    return;
                                }
                            }
                            // Reached only when the id argument is missing. pendingOpen has not
                            // been touched at this point.
                            result.error("INVALID_DEVICE", "Missing link identity", null);
                            return;
                        }
                        result.error("ALREADY_CONNECTED", "Disconnect first", null);
                        return;
                    }
                    break;
                case 94756344:
                    if (method.equals("close")) {
                        // The link disconnects only when the id matches the current link. The call
                        // answers success either way, so closing a stale id does nothing and still
                        // succeeds.
                        if (Equality.areEqual(methodCall.argument("id"), toyLink.linkId)) {
                            toyLink.disconnect();
                        }
                        result.success(null);
                        return;
                    }
                    break;
                case 113399775:
                    if (method.equals("write")) {
                        if (Equality.areEqual(methodCall.argument("id"), toyLink.linkId)) {
                            byte[] data = (byte[]) methodCall.argument("data");
                            // Data must be 1 to 1024 bytes, and no earlier write may still be
                            // pending. A refusal throws, and the handler leaves an existing
                            // pendingWrite alone, because it is not this call's result.
                            if (data != null && data.length != 0 && data.length <= 1024 && toyLink.pendingWrite == null) {
                                // A serial port takes precedence over GATT. The serial write runs
                                // on the IO executor, and the task receives the link id and result
                                // so its completion can be matched later.
                                UsbSerialPort usbSerialPort = toyLink.serialPort;
                                if (usbSerialPort != null) {
                                    String linkId = toyLink.linkId;
                                    toyLink.pendingWrite = result;
                                    toyLink.ioExecutor.execute(new SerialWriteTask(usbSerialPort, data, toyLink, linkId, result));
                                    return;
                                }
                                BluetoothGatt gatt = toyLink.gatt;
                                if (gatt == null) {
                                    throw new IllegalStateException();
                                }
                                BluetoothGattCharacteristic characteristic = toyLink.outputCharacteristic;
                                if (characteristic == null) {
                                    throw new IllegalStateException();
                                }
                                // The BLE path has a lower cap: 129 to 1024 bytes pass the size
                                // check above but are rejected here.
                                if (data.length > 128) {
                                    throw new IllegalArgumentException();
                                }
                                // Set before the write starts. On a successful start no reply is
                                // sent here, and the result waits in pendingWrite.
                                toyLink.pendingWrite = result;
                                boolean writeStarted;
                                // From API 33 the status-returning write is used. Older versions use
                                // the setValue path.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    writeStarted = GattWriter.write(gatt, characteristic, data) == BluetoothStatusCodes.SUCCESS;
                                } else {
                                    characteristic.setValue(data);
                                    characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                                    writeStarted = gatt.writeCharacteristic(characteristic);
                                }
                                // When the stack refuses to start the write, failWrite is called
                                // with the OUTPUT_FAILED code.
                                if (!writeStarted) {
                                    toyLink.failWrite("OUTPUT_FAILED");
                                    return;
                                }
                                return;
                            }
                            throw new IllegalArgumentException();
                        }
                        throw new IllegalArgumentException();
                    }
                    break;
            }
            // Reached only for method names that match no case.
            result.notImplemented();
        } catch (SecurityException e) {
            BridgeLogger.INSTANCE.logError("ToyLinkBridge", e);
            // Only a parked result that is this same call is cleared, so a pending operation
            // belonging to another call survives.
            if (toyLink.pendingOpen == result) {
                toyLink.pendingOpen = null;
            }
            if (toyLink.pendingWrite == result) {
                toyLink.pendingWrite = null;
            }
            toyLink.disconnect();
            result.error("PERMISSION_DENIED", "Allow Nearby devices or USB access", null);
        } catch (Exception e) {
            BridgeLogger.INSTANCE.logError("ToyLinkBridge", e);
            if (toyLink.pendingOpen == result) {
                toyLink.pendingOpen = null;
            }
            if (toyLink.pendingWrite == result) {
                toyLink.pendingWrite = null;
            }
            result.error("INVALID_DEVICE", "Select a supported device and retry", null);
        }
    }

    /**
     * Id 21: finishes the scan named by the handle, but only while it is still the active scan. A
     * task left over from an earlier scan returns without touching anything.
     */
    private final void finishHandyScan() {
        ToyLink toyLink = (ToyLink) this.first;
        ScanHandle scanHandle = (ScanHandle) this.second;
        BluetoothLeScanner bluetoothLeScanner = (BluetoothLeScanner) this.third;
        if (toyLink.activeScan != scanHandle) {
            return;
        }
        try {
            // A failure to stop the scan is ignored, so the pending result is still answered.
            bluetoothLeScanner.stopScan(scanHandle);
        } catch (Throwable unused) {
        }
        toyLink.activeScan = null;
        MethodChannel.Result result = toyLink.pendingScan;
        if (result != null) {
            // Every collected address is reported, in the map's iteration order, paired with a
            // display name made of a fixed prefix plus the address.
            Map devices = toyLink.scannedDevices;
            ArrayList found = new ArrayList(devices.size());
            Iterator it = devices.entrySet().iterator();
            while (it.hasNext()) {
                String address = (String) ((Map.Entry) it.next()).getKey();
                found.add(MapBuilders.mapOf(new KeyValue("address", address), new KeyValue("name", StringUtil.concat("Handy FW4 · ", address))));
            }
            result.success(found);
        }
        toyLink.pendingScan = null;
    }

    /**
     * Id 22: sends an event on the link's channel with no reply callback. If the link closed after
     * the task was posted, the event is dropped.
     */
    private final void emitToyLinkEvent() {
        ToyLink toyLink = (ToyLink) this.first;
        String method = (String) this.second;
        Object arguments = this.third;
        if (toyLink.closed) {
            return;
        }
        toyLink.channel.send(method, arguments, null);
    }

    /**
     * Id 23: completes a serial write only if both the link id and pendingWrite are still the ones
     * captured when the write began. After a disconnect or a newer write, a late completion is
     * dropped.
     */
    private final void completeToyLinkWrite() {
        ToyLink toyLink = (ToyLink) this.first;
        String linkId = (String) this.second;
        MethodChannel.Result result = (MethodChannel.Result) this.third;
        if (Equality.areEqual(toyLink.linkId, linkId) && toyLink.pendingWrite == result) {
            toyLink.pendingWrite = null;
            result.success(null);
        }
    }

    /**
     * Id 24: forwards bytes received on a GATT only when that GATT is the link's current one. The
     * event is posted as an id-22 task on the main handler and tagged with the link id at this
     * moment.
     */
    private final void forwardGattData() {
        BluetoothGatt gatt = (BluetoothGatt) this.first;
        ToyLink toyLink = (ToyLink) this.second;
        byte[] data = (byte[]) this.third;
        if (gatt == toyLink.gatt) {
            toyLink.mainHandler.post(new DispatchTask(toyLink, "data", MapBuilders.mapOf(new KeyValue("id", toyLink.linkId), new KeyValue("data", data)), 22));
        }
    }

    /**
     * Id 25: serial counterpart of id 24. It matches by the captured link id rather than by object
     * identity, and tags the event with that captured id.
     */
    private final void forwardSerialData() {
        ToyLink toyLink = (ToyLink) this.first;
        String linkId = (String) this.second;
        byte[] data = (byte[]) this.third;
        if (Equality.areEqual(toyLink.linkId, linkId)) {
            toyLink.mainHandler.post(new DispatchTask(toyLink, "data", MapBuilders.mapOf(new KeyValue("id", linkId), new KeyValue("data", data)), 22));
        }
    }

    /**
     * Each branch casts the three operands to the types its id implies and returns. Ids 0 to 5 are
     * handled inline, the rest go through the private methods above, and any other id reaches the
     * default branch.
     */
    @Override
    public final void run() {
        // id selects which task this instance carries out
        switch (this.id) {
            case 0:
                // Id 0: an error takes priority, and results are delivered only when the error is
                // null.
                Throwable error = (Throwable) this.first;
                Subscriber subscriber = (Subscriber) this.second;
                List results = (List) this.third;
                if (error != null) {
                    subscriber.listener.onError(error);
                    return;
                } else {
                    subscriber.listener.onResult(results);
                    return;
                }
            case 1:
                // Id 1: opens the uri with a view intent from the bridge's activity and answers
                // success once startActivity returns.
                AccountBridge accountBridge = (AccountBridge) this.first;
                Uri uri = (Uri) this.second;
                MethodChannel.Result openResult = (MethodChannel.Result) this.third;
                // Any failure, including no app handling the view intent, is reported as an
                // "account" error rather than thrown.
                try {
                    accountBridge.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    openResult.success(null);
                    return;
                } catch (Exception e) {
                    BridgeLogger.INSTANCE.logError("AccountBridge", e);
                    openResult.error("account", "OS account storage or authorization unavailable. Sign in again after unlocking your device.", null);
                    return;
                }
            case 2:
                // Id 2: flushes and releases the track. Even if either call throws, the finally
                // block still notifies the listener through the handler and decrements the shared
                // release count.
                AudioTrack audioTrack = (AudioTrack) this.first;
                Handler handler = (Handler) this.second;
                AudioReleaseListener releaseListener = (AudioReleaseListener) this.third;
                try {
                    audioTrack.flush();
                    audioTrack.release();
                } finally {
                    if (handler.getLooper().getThread().isAlive()) {
                        handler.post(new ListenerCall(6, releaseListener));
                    }
                    Object obj = AudioTrackReleases.releaseExecutorLock;
                    synchronized (obj) {
                        // The shared pending count drops by one under the release executor lock. The task that
                        // takes it from 1 to 0 shuts the executor down and clears it.
                        int i = AudioTrackReleases.pendingReleaseCount;
                        int i2 = i - 1;
                        AudioTrackReleases.pendingReleaseCount = i2;
                        if (i == 1) {
                            ExecutorService executorService = AudioTrackReleases.releaseExecutor;
                            executorService.getClass();
                            executorService.shutdown();
                            AudioTrackReleases.releaseExecutor = null;
                        }
                    }
                }
                return;
            case 3:
                // Id 3: serves one audio method call on the bridge's work looper. It arms a 48 kHz
                // stereo track or an original player, checks clock ticks against the epoch, and
                // queues fixed-size PCM blocks on a timeline. A caught exception stops playback
                // and answers an audio error.
                AudioBridge audioBridge = (AudioBridge) this.first;
                MethodChannel.Result result = (MethodChannel.Result) this.second;
                MethodCall methodCall = (MethodCall) this.third;
                // A closed bridge answers an error before the looper check.
                if (audioBridge.closed) {
                    result.error("audio", "Audio bridge closed", null);
                    return;
                }
                try {
                    if (!Equality.areEqual(Looper.myLooper(), audioBridge.workHandler.getLooper())) {
                        throw new IllegalStateException("Audio operations require their owner thread");
                    }
                    // While the app is not active, activation, clock and enqueue calls are
                    // refused. An armed bridge with preserveOnPause is held at its current epoch
                    // and answers held; otherwise playback stops and the call answers audio. Other
                    // methods still run.
                    if (!audioBridge.appActive && ArrayHelpers.asList(new String[]{"activateAudio", "audioClock", "enqueueAudio"}).contains(methodCall.method)) {
                        if (audioBridge.armed && audioBridge.preserveOnPause) {
                            audioBridge.hold(audioBridge.epoch);
                            result.error("held", "App stopped", null);
                            return;
                        } else {
                            audioBridge.stop("App stopped", null, "drive");
                            result.error("audio", "App stopped", null);
                            return;
                        }
                    }
                    String str = methodCall.method;
                    switch (str.hashCode()) {
                        case -26555353:
                            if (str.equals("audioDevices")) {
                                // Just stereo outputs are listed, each as id and product name.
                                AudioDeviceInfo[] devices = audioBridge.audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
                                devices.getClass();
                                ArrayList stereoOutputs = new ArrayList();
                                for (AudioDeviceInfo output : devices) {
                                    if (AudioBridge.isStereoOutput(output)) {
                                        stereoOutputs.add(output);
                                    }
                                }
                                ArrayList entries = new ArrayList(CollectionSizes.sizeOf(stereoOutputs));
                                Iterator it = stereoOutputs.iterator();
                                while (it.hasNext()) {
                                    AudioDeviceInfo output = (AudioDeviceInfo) it.next();
                                    entries.add(MapBuilders.mapOf(new KeyValue("id", Integer.valueOf(output.getId())), new KeyValue("label", output.getProductName().toString())));
                                }
                                result.success(entries);
                                return;
                            }
                            break;
                        case 188121352:
                            if (str.equals("audioRamp")) {
                                // Ramp needs an armed bridge and one of four exact durations. For
                                // example, seconds 4.0 gives rampMillis 4000 and a deadline 4000
                                // ms from now on the elapsed-realtime clock.
                                if (audioBridge.armed) {
                                    double seconds = AudioBridge.requireDouble(methodCall, "seconds");
                                    if (ArrayHelpers.asList(new Double[]{1.0d, 4.0d, 7.0d, 10.0d}).contains(Double.valueOf(seconds))) {
                                        // Only Boolean true enables the ramp; a missing or
                                        // non-boolean argument disables it.
                                        audioBridge.rampEnabled = Equality.areEqual(methodCall.argument("enabled"), Boolean.TRUE);
                                        audioBridge.rampMillis = (long) (seconds * 1000.0d);
                                        audioBridge.rampDeadline = SystemClock.elapsedRealtime() + audioBridge.rampMillis;
                                        result.success(Boolean.TRUE);
                                        return;
                                    }
                                    throw new IllegalArgumentException("Invalid ramp interval");
                                }
                                throw new IllegalArgumentException("Audio not armed");
                            }
                            break;
                        case 1174394455:
                            if (str.equals("holdAudio")) {
                                // Holding is allowed only with preserveOnPause, while armed, and
                                // when no original MediaPlayer is in use.
                                if (audioBridge.preserveOnPause && audioBridge.armed && audioBridge.originalPlayer == null) {
                                    String epoch = (String) methodCall.argument("epoch");
                                    if (epoch != null) {
                                        audioBridge.hold(epoch);
                                        result.success(Boolean.TRUE);
                                        return;
                                    }
                                    throw new IllegalStateException("Epoch required");
                                }
                                throw new IllegalArgumentException("No graph output to hold");
                            }
                            break;
                        case 1523271128:
                            if (str.equals("audioClock")) {
                                // The caller's epoch must match the armed one, so clock ticks from
                                // a previous activation are refused.
                                if (!audioBridge.armed || !Equality.areEqual(methodCall.argument("epoch"), audioBridge.epoch)) {
                                    throw new IllegalArgumentException("Audio timeline changed");
                                }
                                if (!Equality.areEqual(methodCall.argument("playing"), Boolean.TRUE)) {
                                    throw new IllegalArgumentException("Playback paused");
                                }
                                double rate = AudioBridge.requireDouble(methodCall, "rate");
                                audioBridge.rate = rate;
                                // The rate must lie within 0.5 to 2.0 inclusive. A value outside
                                // that range throws with the generic requirement text.
                                if (!(0.5d <= rate && rate <= 2.0d)) {
                                    throw new IllegalArgumentException("Failed requirement.");
                                }
                                double position = AudioBridge.requireDouble(methodCall, "position");
                                MediaPlayer mediaPlayer = audioBridge.originalPlayer;
                                // For original audio, the player's position in seconds must be
                                // within rate × 0.15 s of the caller's position. At rate 1.0 the
                                // tolerance is 150 ms; at 2.0 it is 300 ms.
                                if (mediaPlayer != null && !(Math.abs((mediaPlayer.getCurrentPosition() / 1000.0d) - position) < audioBridge.rate * 0.15d)) {
                                    throw new IllegalArgumentException("Original audio clock drift");
                                }
                                if (audioBridge.trackStarted && audioBridge.queuedFrames > 0) {
                                    AudioTrack track = audioBridge.track;
                                    track.getClass();
                                    // For generated PCM the expected position is played frames /
                                    // 48000 × rate + startPosition, with the head position masked
                                    // as unsigned 32-bit. For example, 24000 frames played at rate
                                    // 1.0 from startPosition 10.0 gives 10.5 s, so a position of
                                    // 10.7 (0.2 s off) exceeds the 0.15 s tolerance.
                                    if (Math.abs((track.getPlaybackHeadPosition() & 4294967295L) / 48000.0d * audioBridge.rate + audioBridge.startPosition - position) >= audioBridge.rate * 0.15d) {
                                        // With preserveOnPause, drift holds playback and answers
                                        // held instead of throwing.
                                        if (audioBridge.preserveOnPause) {
                                            audioBridge.hold(audioBridge.epoch);
                                            result.error("held", "Waiting for audio clock", null);
                                            return;
                                        }
                                        throw new IllegalStateException("Audio clock drift");
                                    }
                                }
                                // clockSynced lets enqueue proceed in preserve mode, and
                                // lastClockAt starts the 250 ms freshness window that enqueue
                                // checks.
                                audioBridge.clockSynced = true;
                                audioBridge.lastClockAt = SystemClock.elapsedRealtime();
                                result.success(Boolean.TRUE);
                                return;
                            }
                            break;
                        case 1526632094:
                            if (str.equals("audioGains")) {
                                if (audioBridge.armed) {
                                    float left = GainMath.clamp((float) AudioBridge.requireDouble(methodCall, "left"));
                                    float right = GainMath.clamp((float) AudioBridge.requireDouble(methodCall, "right"));
                                    // Each target is clamped first. A channel may then rise by at
                                    // most 0.1 per call, while drops take effect at once. From
                                    // 0.2, a request of 0.9 yields 0.3 and a request of 0.1 yields
                                    // 0.1.
                                    audioBridge.leftGain = Math.min(left, audioBridge.leftGain + 0.1f);
                                    audioBridge.rightGain = Math.min(right, audioBridge.rightGain + 0.1f);
                                    audioBridge.applyGains();
                                    // The reply holds the gains actually applied, which may be
                                    // lower than those requested.
                                    result.success(MapBuilders.mapOf(new KeyValue("left", Float.valueOf(audioBridge.leftGain)), new KeyValue("right", Float.valueOf(audioBridge.rightGain))));
                                    return;
                                }
                                throw new IllegalArgumentException("Audio not armed");
                            }
                            break;
                        case 1600976547:
                            if (str.equals("activateAudio")) {
                                // Any current playback is stopped before the new settings are
                                // read.
                                audioBridge.stop(null, null, "drive");
                                audioBridge.preserveOnPause = Equality.areEqual(methodCall.argument("preserveOnPause"), Boolean.TRUE);
                                // deviceId arrives as a number and is truncated to int.
                                audioBridge.deviceId = (int) AudioBridge.requireDouble(methodCall, "deviceId");
                                String epoch = (String) methodCall.argument("epoch");
                                if (epoch == null) {
                                    throw new IllegalStateException("Epoch required");
                                }
                                audioBridge.epoch = epoch;
                                AudioDeviceInfo[] outputs = audioBridge.audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
                                outputs.getClass();
                                int length = outputs.length;
                                int index = 0;
                                AudioDeviceInfo output;
                                while (true) {
                                    if (index >= length) {
                                        output = null;
                                        break;
                                    }
                                    output = outputs[index];
                                    // The chosen output must both have the requested id and pass
                                    // the same stereo check that audioDevices uses.
                                    if (output.getId() == audioBridge.deviceId && AudioBridge.isStereoOutput(output)) {
                                        break;
                                    }
                                    index++;
                                }
                                if (output == null) {
                                    throw new IllegalStateException("Select a wired/USB stereo output");
                                }
                                // Any return other than AUDIOFOCUS_REQUEST_GRANTED aborts
                                // activation.
                                if (audioBridge.audioManager.requestAudioFocus(audioBridge.focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                                    throw new IllegalArgumentException("Audio focus unavailable");
                                }
                                // With an original argument, setup passes to activateOriginal
                                // together with the output and result, and this branch sends no
                                // reply.
                                if (methodCall.argument("original") != null) {
                                    audioBridge.activateOriginal(methodCall, output, result);
                                    return;
                                }
                                // 48 kHz, 16-bit PCM, stereo, streaming mode
                                audioBridge.track = new AudioTrack.Builder()
                                        .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
                                        .setAudioFormat(new AudioFormat.Builder().setSampleRate(48000).setEncoding(AudioFormat.ENCODING_PCM_16BIT).setChannelMask(AudioFormat.CHANNEL_OUT_STEREO).build())
                                        .setBufferSizeInBytes(Math.max(96000, AudioTrack.getMinBufferSize(48000, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT)))
                                        .setTransferMode(AudioTrack.MODE_STREAM)
                                        .build();
                                // The buffer is at least 96000 bytes, which is 24000 frames or 0.5
                                // s at 4 bytes per frame. Routing must be accepted for the chosen
                                // device, otherwise activation fails.
                                AudioTrack track = audioBridge.track;
                                track.getClass();
                                if (track.getState() == AudioTrack.STATE_INITIALIZED) {
                                    AudioTrack audioTrack7 = audioBridge.track;
                                    audioTrack7.getClass();
                                    if (audioTrack7.setPreferredDevice(output)) {
                                        AudioTrack audioTrack8 = audioBridge.track;
                                        audioTrack8.getClass();
                                        audioTrack8.addOnRoutingChangedListener(audioBridge.routingListener, audioBridge.workHandler);
                                        AudioTrack audioTrack9 = audioBridge.track;
                                        audioTrack9.getClass();
                                        // The track starts at volume 0. Audible gain comes later
                                        // through audioGains, which raises each channel by at most
                                        // 0.1 per call.
                                        audioTrack9.setStereoVolume(0.0f, 0.0f);
                                        // armed and lastClockAt are set only after routing
                                        // succeeds. Enqueue is then accepted within 250 ms even
                                        // before the first clock tick, except with
                                        // preserveOnPause, which also requires clockSynced.
                                        audioBridge.armed = true;
                                        audioBridge.lastClockAt = SystemClock.elapsedRealtime();
                                        result.success(Boolean.TRUE);
                                        return;
                                    }
                                }
                                // Reached when the track failed to initialize or refused the
                                // preferred device; the handler then stops playback.
                                throw new IllegalArgumentException("Audio routing failed");
                            }
                            break;
                        case 1602442484:
                            if (str.equals("stopAudio")) {
                                audioBridge.stop(null, null, "drive");
                                result.success(Boolean.TRUE);
                                return;
                            }
                            break;
                        case 1950393006:
                            if (str.equals("enqueueAudio")) {
                                // In preserve mode, nothing is queued until a clock tick has
                                // succeeded. The reply is held, and no exception is thrown, so
                                // playback is not stopped.
                                if (audioBridge.preserveOnPause && !audioBridge.clockSynced) {
                                    result.error("held", "Playback held", null);
                                    return;
                                }
                                if (audioBridge.originalPlayer != null) {
                                    throw new IllegalArgumentException("Original audio does not accept generated PCM");
                                }
                                // A block needs an armed bridge, the current epoch, and a clock
                                // tick no more than 250 ms old.
                                if (!audioBridge.armed || !Equality.areEqual(methodCall.argument("epoch"), audioBridge.epoch) || SystemClock.elapsedRealtime() - audioBridge.lastClockAt > 250) {
                                    throw new IllegalArgumentException("Audio not armed");
                                }
                                int sequence = (int) AudioBridge.requireDouble(methodCall, "sequence");
                                // Sequence numbers must be consecutive: after block 7 only 8 is
                                // accepted, so both a repeat and a skip are refused.
                                if (sequence != audioBridge.lastSequence + 1) {
                                    throw new IllegalArgumentException("Obsolete audio block");
                                }
                                byte[] pcm = (byte[]) methodCall.argument("pcm");
                                if (pcm == null) {
                                    throw new IllegalStateException("PCM required");
                                }
                                // Each block is exactly 19200 bytes, which is 100 ms of audio at
                                // 48 kHz.
                                if (pcm.length != 19200) {
                                    throw new IllegalArgumentException("Failed requirement.");
                                }
                                double at = AudioBridge.requireDouble(methodCall, "at");
                                double position = AudioBridge.requireDouble(methodCall, "position");
                                // The first block of a run sets the timeline. Its at must be
                                // between 5 ms before and rate × 0.21 s after the current
                                // position, and the track start is delayed by (at − position) /
                                // rate seconds. For example, at 12.1, position 12.0 and rate 1.0
                                // give a 100 ms delay.
                                if (audioBridge.queuedFrames == 0) {
                                    if (!(-0.005d <= at - position) || !(at - position <= audioBridge.rate * 0.21d)) {
                                        throw new IllegalArgumentException("Obsolete audio start");
                                    }
                                    audioBridge.startPosition = at;
                                    AudioTrack track = audioBridge.track;
                                    track.getClass();
                                    String epoch = audioBridge.epoch;
                                    int generation = audioBridge.generation;
                                    // The start task captures the track, epoch and generation as
                                    // they are at scheduling time; a negative delay is raised to
                                    // 0.
                                    audioBridge.workHandler.postDelayed(new TrackStartTask(audioBridge, track, epoch, generation), Math.max(0L, (long) (((at - position) / audioBridge.rate) * 1000.0d)));
                                } else if (!(Math.abs(at - ((audioBridge.queuedFrames / 48000.0d) * audioBridge.rate + audioBridge.startPosition)) < 1.0E-6d)) {
                                    throw new IllegalArgumentException("Audio gap or duplicate");
                                }
                                AudioTrack audioTrack4 = audioBridge.track;
                                audioTrack4.getClass();
                                // The horizon is queued frames, with this block, minus played
                                // frames, the played count masked as unsigned 32-bit. 14400 frames
                                // is 300 ms at 48 kHz, three 4800-frame blocks, so the caller can
                                // queue at most three blocks ahead of playback.
                                if (audioBridge.queuedFrames + 4800 - (audioTrack4.getPlaybackHeadPosition() & 4294967295L) > 14400) {
                                    throw new IllegalArgumentException("Audio queue horizon exceeded");
                                }
                                AudioTrack audioTrack5 = audioBridge.track;
                                audioTrack5.getClass();
                                // The block is accepted only if the track takes all 19200 bytes at
                                // once, so queuedFrames never counts bytes that were not queued.
                                if (audioTrack5.write(pcm, 0, pcm.length, AudioTrack.WRITE_NON_BLOCKING) != pcm.length) {
                                    throw new IllegalArgumentException("Audio queue write failed");
                                }
                                // 19200 bytes of 16-bit stereo PCM hold 4800 frames
                                audioBridge.queuedFrames += 4800;
                                // queuedFrames and lastSequence change only after the write has
                                // succeeded.
                                audioBridge.lastSequence = sequence;
                                result.success(Boolean.TRUE);
                                return;
                            }
                            break;
                    }
                    result.notImplemented();
                    return;
                } catch (Exception e) {
                    BridgeLogger.INSTANCE.logError("AudiostimBridge", e);
                    // Read before stop runs. When this call's result is the pending activation, no
                    // error reply is sent from here.
                    boolean wasPendingActivation = audioBridge.pendingActivation == result;
                    audioBridge.stop(e.getMessage(), null, "drive");
                    if (wasPendingActivation) {
                        return;
                    }
                    result.error("audio", e.getMessage(), null);
                    return;
                }
            case 4:
                // Id 4: sends an audio event on the channel with no reply callback, unless the
                // bridge closed after the task was posted.
                AudioBridge bridge = (AudioBridge) this.first;
                String method = (String) this.second;
                Object arguments = this.third;
                if (bridge.closed) {
                    return;
                }
                bridge.channel.send(method, arguments, null);
                return;
            case 5:
                // Id 5: hands the response to the router under the key derived from the spec.
                ResultRouter resultRouter = (ResultRouter) this.first;
                RequestSpec requestSpec = (RequestSpec) this.second;
                BridgeResponse bridgeResponse = (BridgeResponse) this.third;
                resultRouter.routeResponse(RequestKey.of(requestSpec), bridgeResponse);
                return;
            case 6:
                dispatchToSink();
                return;
            case 7:
                attachSubscriptionListener();
                return;
            case 8:
                runForGraphState();
                return;
            case 9:
                applyGraphRange();
                return;
            case 10:
                applySessionRange();
                return;
            case 11:
                runForSessionState();
                return;
            case 12:
                runEglFrameListenerTask();
                return;
            case 13:
                runEglRenderListenerTask();
                return;
            case 14:
                loadEmojiMetadata();
                return;
            case 15:
                runUserMediaTask();
                return;
            case 16:
                updateMediaPeriodQueue();
                return;
            case 17:
                applySessionEntry();
                return;
            case 18:
                reportFileError();
                return;
            case 19:
                writeEntry();
                return;
            case 20:
                handleToyLinkCall();
                return;
            case 21:
                finishHandyScan();
                return;
            case 22:
                emitToyLinkEvent();
                return;
            case 23:
                completeToyLinkWrite();
                return;
            case 24:
                forwardGattData();
                return;
            case 25:
                forwardSerialData();
                return;
            default:
                // Every id not matched above, including negative values and values past 25, lands
                // here and passes its operands to VideoFileRenderer.d.
                VideoFileRenderer.d((VideoFileRenderer) this.first, (VideoFrame.I420Buffer) this.second, (VideoFrame) this.third);
                return;
        }
    }
}
