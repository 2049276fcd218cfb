package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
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
import java.util.Collections;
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
 * One Runnable whose id chooses the action and whose three operands are cast differently per id.
 * The operands must be passed in the order the chosen branch casts them, otherwise run fails with
 * ClassCastException.
 */
public final class DispatchTask implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int id;

    public DispatchTask(SessionHost sessionHost, DynamicRange dynamicRange, ResultCallback resultCallback) {
        this.id = 10;
        this.first = sessionHost;
        this.second = dynamicRange;
        this.third = resultCallback;
        Map map = Collections.EMPTY_MAP;
    }

    public DispatchTask(GraphHost graphHost, DynamicRange dynamicRange, ResultCallback resultCallback) {
        this.id = 9;
        this.first = graphHost;
        this.second = dynamicRange;
        this.third = resultCallback;
        Map map = Collections.EMPTY_MAP;
    }

    /**
     * The spec, not the key, is kept. The routing branches rebuild the key with RequestKey.of when
     * run.
     */
    public DispatchTask(ResultRouter resultRouter, RequestKey requestKey, RequestSpec requestSpec, Object obj, int i) {
        this.id = i;
        this.first = resultRouter;
        this.second = requestSpec;
        this.third = obj;
    }

    public DispatchTask(Object obj, Object obj2, Object obj3, int i) {
        this.id = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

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
     * Exactly one of the two runnables runs, chosen by the host's ready flag at run time.
     */
    private final void runForGraphState() {
        Runnable runnable = (Runnable) this.second;
        Runnable runnable2 = (Runnable) this.third;
        if (((GraphHost) this.first).ready) {
            runnable.run();
        } else {
            runnable2.run();
        }
    }

    private final void applyGraphRange() {
        DynamicRange dynamicRange = (DynamicRange) this.second;
        Map map = Collections.EMPTY_MAP;
        ResultCallback resultCallback = (ResultCallback) this.third;
        GraphHost graphHost = (GraphHost) this.first;
        // A RuntimeException from applying the range goes to fail instead of propagating, so the
        // callback is answered on both paths.
        try {
            graphHost.delegate.applyDynamicRange(dynamicRange);
            resultCallback.complete(null);
        } catch (RuntimeException e) {
            resultCallback.fail(e);
        }
    }

    private final void applySessionRange() {
        DynamicRange dynamicRange = (DynamicRange) this.second;
        Map map = Collections.EMPTY_MAP;
        ResultCallback resultCallback = (ResultCallback) this.third;
        SessionHost sessionHost = (SessionHost) this.first;
        // A RuntimeException goes to fail instead of propagating, so the callback gets exactly one
        // answer.
        try {
            sessionHost.delegate.applyDynamicRange(dynamicRange);
            resultCallback.complete(null);
        } catch (RuntimeException e) {
            resultCallback.fail(e);
        }
    }

    private final void runForSessionState() {
        Runnable runnable = (Runnable) this.second;
        Runnable runnable2 = (Runnable) this.third;
        if (((SessionHost) this.first).ready) {
            runnable.run();
        } else {
            runnable2.run();
        }
    }

    private final void runEglFrameListenerTask() {
        EglRenderer.FrameListener frameListener = (EglRenderer.FrameListener) this.third;
        CountDownLatch countDownLatch = (CountDownLatch) this.second;
        EglRenderer.f((EglRenderer) this.first, countDownLatch, frameListener);
    }

    private final void runEglRenderListenerTask() {
        EglRenderer.RenderListener renderListener = (EglRenderer.RenderListener) this.third;
        CountDownLatch countDownLatch = (CountDownLatch) this.second;
        EglRenderer.b((EglRenderer) this.first, countDownLatch, renderListener);
    }

    private final void loadEmojiMetadata() {
        BackgroundEmojiLoader emojiLoader = (BackgroundEmojiLoader) this.first;
        EmojiLoadCallback loadCallback = (EmojiLoadCallback) this.second;
        ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.third;
        try {
            EmojiConfig config = DefaultEmojiConfig.create(emojiLoader.context);
            // A missing config throws into the catch below, which reports it to the callback.
            if (config == null) {
                throw new RuntimeException("EmojiCompat font provider not available on this device.");
            }
            FontMetadataLoader fontLoader = config.metadataLoader;
            // The executor is installed under the loader's lock before loading starts.
            synchronized (fontLoader.lock) {
                fontLoader.executor = threadPoolExecutor;
            }
            config.metadataLoader.load(new ExecutorShutdownCallback(loadCallback, threadPoolExecutor));
        } catch (Throwable th) {
            loadCallback.onFailed(th);
            threadPoolExecutor.shutdown();
        }
    }

    private final void runUserMediaTask() {
        GetUserMediaImpl.a((GetUserMediaImpl) this.first, (Integer) this.second, (Runnable) this.third);
    }

    private final void updateMediaPeriodQueue() {
        AnalyticsHost owner = (AnalyticsHost) this.first;
        MediaPeriodQueue source = (MediaPeriodQueue) this.second;
        MediaPeriodId selected = (MediaPeriodId) this.third;
        AnalyticsCollector state = owner.analyticsCollector;
        ImmutableList<MediaPeriodId> items = source.periodIds();
        MediaPeriodQueueTracker tracker = state.mediaPeriodQueueTracker;
        Player host = state.player;
        // These getClass calls only force a NullPointerException when the value is null.
        host.getClass();
        tracker.getClass();
        tracker.mediaPeriodQueue = ImmutableList.copyOf(items);
        // With an empty list, the playing and reading periods keep their previous values.
        if (!items.isEmpty()) {
            tracker.playingMediaPeriod = items.get(0);
            selected.getClass();
            tracker.readingMediaPeriod = selected;
        }
        if (tracker.currentPlayerMediaPeriod == null) {
            tracker.currentPlayerMediaPeriod = MediaPeriodQueueTracker.findCurrentPlayerMediaPeriodInQueue(host, tracker.mediaPeriodQueue, tracker.playingMediaPeriod, tracker.period);
        }
        tracker.updateMediaPeriodTimelines(((SimplePlayer) host).getCurrentTimeline());
    }

    private final void applySessionEntry() {
        CameraSession cameraSession = (CameraSession) this.first;
        String selectedId = (String) this.second;
        CallSession callSession = (CallSession) this.third;
        SessionState sessionState = (SessionState) cameraSession.stateHolder.state;
        SessionController controller = sessionState.controller;
        // The selected id is always stored. The cache is updated only for a non-null entry,
        // replacing any entry at that index, and refresh runs either way.
        sessionState.selectedId = selectedId;
        SessionEntry entry = callSession.getEntry();
        if (entry != null) {
            SessionRegistry registry = controller.registry;
            int index = callSession.getIndex();
            registry.entryCache.entries.put(index, entry);
            controller.pendingRefresh = true;
        }
        controller.refresh();
    }

    private final void reportFileError() {
        StimulationFileHandler stimulationFileHandler = (StimulationFileHandler) this.first;
        MethodChannel.Result methodResult = (MethodChannel.Result) this.second;
        Exception exc = (Exception) this.third;
        // A cancelled handler sends no reply at all. A null exception message falls back to a
        // fixed text.
        if (stimulationFileHandler.cancelled) {
            return;
        }
        String message = exc.getMessage();
        if (message == null) {
            message = "File operation failed";
        }
        methodResult.error("file", message, null);
    }

    private final void writeEntry() {
        EntryWriter entryWriter = (EntryWriter) this.first;
        EntryKey entryKey = (EntryKey) this.second;
        Map.Entry entry = (Map.Entry) this.third;
        entryWriter.write(entryKey, entry);
    }

    private final void handleToyLinkCall() {
        ToyLink toyLink = (ToyLink) this.first;
        MethodChannel.Result methodResult2 = (MethodChannel.Result) this.second;
        MethodCall methodCall = (MethodCall) this.third;
        // A closed bridge answers DISCONNECTED before any other check.
        if (toyLink.closed) {
            methodResult2.error("DISCONNECTED", "Bridge closed", null);
            return;
        }
        Context context = toyLink.context;
        UsbManager usbManager = toyLink.usbManager;
        try {
            // The thread check throws inside the try, so a wrong-thread call is answered
            // INVALID_DEVICE.
            if (!Equality.areEqual(Looper.myLooper(), toyLink.workHandler.getLooper())) {
                throw new IllegalStateException("Toy operations require their owner thread");
            }
            String str = (String) methodCall.method;
            // Hash codes only preselect a case. equals still decides, and any unmatched name falls
            // through to notImplemented.
            switch (str.hashCode()) {
                case -1847059091:
                    if (str.equals("scanHandy")) {
                        toyLink.startHandyScan(methodResult2);
                        return;
                    }
                    break;
                case -994901319:
                    if (str.equals("usbDevices")) {
                        Iterable<UsbSerialDriver> findAllDrivers = UsbSerialProber.getDefaultProber().findAllDrivers(usbManager);
                        findAllDrivers.getClass();
                        ArrayList arrayList = new ArrayList();
                        for (UsbSerialDriver usbSerialDriver : findAllDrivers) {
                            Iterable<UsbSerialPort> ports = usbSerialDriver.getPorts();
                            ports.getClass();
                            ArrayList arrayList2 = new ArrayList(CollectionSizes.sizeOf(ports));
                            Iterator<UsbSerialPort> it = ports.iterator();
                            int i = 0;
                            while (it.hasNext()) {
                                UsbSerialPort next = it.next();
                                int i2 = i + 1;
                                if (i < 0) {
                                    Errors.indexOverflow();
                                    throw null;
                                }
                                KeyValue[] pairs = new KeyValue[3];
                                // Ports are reported zero-based in "port" but one-based in "name".
                                // For example, the second port of device 1002 has port 1 and a
                                // name ending "USB 1002 / 2".
                                pairs[0] = new KeyValue("device", Integer.valueOf(usbSerialDriver.getDevice().getDeviceId()));
                                pairs[1] = new KeyValue("port", Integer.valueOf(i));
                                pairs[2] = new KeyValue("name", usbSerialDriver.getClass().getSimpleName() + " · USB " + usbSerialDriver.getDevice().getDeviceId() + " / " + i2);
                                arrayList2.add(MapBuilders.mapOf(pairs));
                                i = i2;
                            }
                            arrayList.addAll(arrayList2);
                        }
                        methodResult2.success(arrayList);
                        return;
                    }
                    break;
                case 3417674:
                    if (str.equals("open")) {
                        // Only one link may exist or be opening at a time. A pending open, an open
                        // serial port or a GATT connection each give ALREADY_CONNECTED.
                        if (toyLink.pendingOpen == null && toyLink.serialPort == null && toyLink.gatt == null) {
                            String str2 = (String) methodCall.argument("id");
                            if (str2 != null) {
                                toyLink.linkId = str2;
                                // linkId and pendingOpen are set before connecting. On the success
                                // paths the result is not answered here but left in pendingOpen.
                                toyLink.pendingOpen = methodResult2;
                                if (Equality.areEqual(methodCall.argument("kind"), "handy")) {
                                    // Only an address collected by an earlier scan can be opened.
                                    // Transport 2 is TRANSPORT_LE and autoConnect is false.
                                    BluetoothDevice device = (BluetoothDevice) toyLink.scannedDevices.get(methodCall.argument("address"));
                                    if (device == null) {
                                        throw new IllegalArgumentException();
                                    }
                                    toyLink.gatt = device.connectGatt(context, false, toyLink.gattCallback, 2);
                                    return;
                                }
                                Integer num = (Integer) methodCall.argument("baud");
                                // Baud defaults to 115200 and must be one of 9600, 19200, 115200
                                // or 250000.
                                toyLink.baudRate = num != null ? num.intValue() : 115200;
                                if (!ArrayHelpers.asList(new Integer[]{9600, 19200, 115200, 250000}).contains(Integer.valueOf(toyLink.baudRate))) {
                                    throw new IllegalArgumentException();
                                }
                                Integer num2 = (Integer) methodCall.argument("device");
                                // A missing device id becomes -1, and opening fails unless a
                                // listed device reports that id.
                                toyLink.usbDeviceId = num2 != null ? num2.intValue() : -1;
                                Integer num3 = (Integer) methodCall.argument("port");
                                toyLink.portIndex = num3 != null ? num3.intValue() : 0;
                                Iterable values = usbManager.getDeviceList().values();
                                values.getClass();
                                Iterator it2 = values.iterator();
                                Object obj;
                                while (true) {
                                    if (!it2.hasNext()) {
                                        obj = null;
                                        break;
                                    }
                                    obj = it2.next();
                                    if (((UsbDevice) obj).getDeviceId() == toyLink.usbDeviceId) {
                                        break;
                                    }
                                }
                                UsbDevice usbDevice = (UsbDevice) obj;
                                if (usbDevice == null) {
                                    throw new IllegalArgumentException();
                                }
                                if (usbManager.hasPermission(usbDevice)) {
                                    toyLink.openUsbDevice(usbDevice);
                                    return;
                                } else {
                                    // The broadcast is limited to this package. 167772160 is
                                    // FLAG_UPDATE_CURRENT | FLAG_MUTABLE.
                                    usbManager.requestPermission(usbDevice, PendingIntent.getBroadcast(context, 0, new Intent(toyLink.permissionAction).setPackage(context.getPackageName()), 167772160));
                                    return;
                                }
                            }
                            methodResult2.error("INVALID_DEVICE", "Missing link identity", null);
                            return;
                        }
                        methodResult2.error("ALREADY_CONNECTED", "Disconnect first", null);
                        return;
                    }
                    break;
                case 94756344:
                    if (str.equals("close")) {
                        // Close always succeeds, but it disconnects only when the id matches the
                        // current link.
                        if (Equality.areEqual(methodCall.argument("id"), toyLink.linkId)) {
                            toyLink.disconnect();
                        }
                        methodResult2.success(null);
                        return;
                    }
                    break;
                case 113399775:
                    if (str.equals("write")) {
                        if (Equality.areEqual(methodCall.argument("id"), toyLink.linkId)) {
                            byte[] bArr = (byte[]) methodCall.argument("data");
                            // Data must be 1 to 1024 bytes and no other write may be outstanding.
                            // Any other case throws and is answered INVALID_DEVICE.
                            if (bArr != null && bArr.length != 0 && bArr.length <= 1024 && toyLink.pendingWrite == null) {
                                UsbSerialPort usbSerialPort = toyLink.serialPort;
                                if (usbSerialPort != null) {
                                    String str3 = toyLink.linkId;
                                    // pendingWrite is set before the write is queued, so a second
                                    // write is refused until this one completes. The captured
                                    // linkId lets completion ignore a link that changed in
                                    // between.
                                    toyLink.pendingWrite = methodResult2;
                                    toyLink.ioExecutor.execute(new SerialWriteTask(usbSerialPort, bArr, toyLink, str3, methodResult2));
                                    return;
                                }
                                BluetoothGatt bluetoothGatt = toyLink.gatt;
                                if (bluetoothGatt == null) {
                                    throw new IllegalStateException();
                                }
                                BluetoothGattCharacteristic bluetoothGattCharacteristic = toyLink.outputCharacteristic;
                                if (bluetoothGattCharacteristic == null) {
                                    throw new IllegalStateException();
                                }
                                // GATT writes are further limited to 128 bytes.
                                if (bArr.length > 128) {
                                    throw new IllegalArgumentException();
                                }
                                toyLink.pendingWrite = methodResult2;
                                boolean z;
                                // From API 33 the status-returning write is used, where 0 means
                                // success. Older versions use the setValue path with write type 2,
                                // WRITE_TYPE_DEFAULT.
                                if (Build.VERSION.SDK_INT >= 33) {
                                    z = GattWriter.write(bluetoothGatt, bluetoothGattCharacteristic, bArr) == 0;
                                } else {
                                    bluetoothGattCharacteristic.setValue(bArr);
                                    bluetoothGattCharacteristic.setWriteType(2);
                                    z = bluetoothGatt.writeCharacteristic(bluetoothGattCharacteristic);
                                }
                                // An immediate failure is reported through failWrite. On success
                                // the result stays pending until the write callback.
                                if (!z) {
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
            methodResult2.notImplemented();
        } catch (SecurityException e) {
            BridgeLogger.INSTANCE.logError("ToyLinkBridge", e);
            if (toyLink.pendingOpen == methodResult2) {
                toyLink.pendingOpen = null;
            }
            if (toyLink.pendingWrite == methodResult2) {
                toyLink.pendingWrite = null;
            }
            toyLink.disconnect();
            methodResult2.error("PERMISSION_DENIED", "Allow Nearby devices or USB access", null);
        } catch (Exception e2) {
            BridgeLogger.INSTANCE.logError("ToyLinkBridge", e2);
            if (toyLink.pendingOpen == methodResult2) {
                toyLink.pendingOpen = null;
            }
            if (toyLink.pendingWrite == methodResult2) {
                toyLink.pendingWrite = null;
            }
            methodResult2.error("INVALID_DEVICE", "Select a supported device and retry", null);
        }
    }

    private final void finishHandyScan() {
        ToyLink toyLink = (ToyLink) this.first;
        ScanHandle scanHandle = (ScanHandle) this.second;
        BluetoothLeScanner bluetoothLeScanner = (BluetoothLeScanner) this.third;
        // Only the scan that is still current finishes. A handle that has been replaced is
        // ignored.
        if (toyLink.activeScan != scanHandle) {
            return;
        }
        try {
            // A failure to stop scanning is ignored, so the waiting result is still answered with
            // the devices found.
            bluetoothLeScanner.stopScan(scanHandle);
        } catch (Throwable unused) {
        }
        toyLink.activeScan = null;
        MethodChannel.Result methodResult2 = toyLink.pendingScan;
        if (methodResult2 != null) {
            Map map = toyLink.scannedDevices;
            ArrayList arrayList = new ArrayList(map.size());
            Iterator it = map.entrySet().iterator();
            while (it.hasNext()) {
                String str = (String) ((Map.Entry) it.next()).getKey();
                arrayList.add(MapBuilders.mapOf(new KeyValue("address", str), new KeyValue("name", StringUtil.concat("Handy FW4 · ", str))));
            }
            methodResult2.success(arrayList);
        }
        // pendingScan is cleared even when no result was waiting.
        toyLink.pendingScan = null;
    }

    private final void emitToyLinkEvent() {
        ToyLink toyLink = (ToyLink) this.first;
        String str = (String) this.second;
        Object obj = this.third;
        // No events are sent once the link is closed.
        if (toyLink.closed) {
            return;
        }
        toyLink.channel.send(str, obj, null);
    }

    private final void completeToyLinkWrite() {
        ToyLink toyLink = (ToyLink) this.first;
        String str = (String) this.second;
        MethodChannel.Result methodResult2 = (MethodChannel.Result) this.third;
        // Completion counts only for the same link and the same pending write. Otherwise this
        // result is not answered here.
        if (Equality.areEqual(toyLink.linkId, str) && toyLink.pendingWrite == methodResult2) {
            toyLink.pendingWrite = null;
            methodResult2.success(null);
        }
    }

    private final void forwardGattData() {
        BluetoothGatt bluetoothGatt = (BluetoothGatt) this.first;
        ToyLink toyLink = (ToyLink) this.second;
        byte[] bArr = (byte[]) this.third;
        // Data from a GATT object that is no longer current is dropped. Accepted data is posted to
        // the main handler as an id 22 event, which checks closed again.
        if (bluetoothGatt == toyLink.gatt) {
            toyLink.mainHandler.post(new DispatchTask(toyLink, "data", MapBuilders.mapOf(new KeyValue("id", toyLink.linkId), new KeyValue("data", bArr)), 22));
        }
    }

    private final void forwardSerialData() {
        ToyLink toyLink = (ToyLink) this.first;
        String str = (String) this.second;
        byte[] bArr = (byte[]) this.third;
        // Serial data is forwarded only while the link id it was read for is still current.
        if (Equality.areEqual(toyLink.linkId, str)) {
            toyLink.mainHandler.post(new DispatchTask(toyLink, "data", MapBuilders.mapOf(new KeyValue("id", str), new KeyValue("data", bArr)), 22));
        }
    }

    /**
     * Any id outside 0 to 25 reaches the video file renderer branch.
     */
    @Override // java.lang.Runnable
    public final void run() {
        // id selects which task this instance carries out
        switch (this.id) {
            case 0:
                Throwable th = (Throwable) this.first;
                Subscriber subscriber = (Subscriber) this.second;
                List list = (List) this.third;
                // An error takes precedence. The list is delivered only when there is no
                // throwable.
                if (th != null) {
                    subscriber.listener.onError(th);
                    return;
                } else {
                    subscriber.listener.onResult(list);
                    return;
                }
            case 1:
                AccountBridge accountBridge = (AccountBridge) this.first;
                Uri uri = (Uri) this.second;
                MethodChannel.Result methodResult2 = (MethodChannel.Result) this.third;
                // Any failure, including an owner that is not an Activity or no app handling the
                // view intent, is reported as an "account" error rather than thrown.
                try {
                    ((Activity) accountBridge.getActivity()).startActivity(new Intent("android.intent.action.VIEW", uri));
                    methodResult2.success(null);
                    return;
                } catch (Exception e) {
                    BridgeLogger.INSTANCE.logError("AccountBridge", e);
                    methodResult2.error("account", "OS account storage or authorization unavailable. Sign in again after unlocking your device.", null);
                    return;
                }
            case 2:
                AudioTrack audioTrack = (AudioTrack) this.first;
                Handler handler = (Handler) this.second;
                AudioReleaseListener releaseListener = (AudioReleaseListener) this.third;
                try {
                    audioTrack.flush();
                    audioTrack.release();
                } finally {
                    // The finally block runs even if flush or release throws. The listener is
                    // notified only while the handler's thread is alive.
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
                AudioBridge audioBridge = (AudioBridge) this.first;
                MethodChannel.Result methodResult22 = (MethodChannel.Result) this.second;
                MethodCall methodCall = (MethodCall) this.third;
                // A closed bridge answers with an error before the thread check.
                if (audioBridge.closed) {
                    methodResult22.error("audio", "Audio bridge closed", null);
                    return;
                }
                try {
                    // A call on the wrong thread throws here and is handled by the catch below,
                    // which stops the bridge.
                    if (!Equality.areEqual(Looper.myLooper(), audioBridge.workHandler.getLooper())) {
                        throw new IllegalStateException("Audio operations require their owner thread");
                    }
                    // While the app is inactive, activation, clock and enqueue calls are refused.
                    // An armed bridge with preserveOnPause is held on its epoch and answered
                    // "held". Otherwise the bridge is stopped.
                    if (!audioBridge.appActive && ArrayHelpers.asList(new String[]{"activateAudio", "audioClock", "enqueueAudio"}).contains(methodCall.method)) {
                        if (audioBridge.armed && audioBridge.preserveOnPause) {
                            audioBridge.hold(audioBridge.epoch);
                            methodResult22.error("held", "App stopped", null);
                            return;
                        } else {
                            audioBridge.stop("App stopped", null, "drive");
                            methodResult22.error("audio", "App stopped", null);
                            return;
                        }
                    }
                    String str = methodCall.method;
                    switch (str.hashCode()) {
                        case -26555353:
                            if (str.equals("audioDevices")) {
                                // Flag 2 requests output devices only. Just stereo outputs are
                                // listed, each as id and product name.
                                AudioDeviceInfo[] devices = audioBridge.audioManager.getDevices(2);
                                devices.getClass();
                                ArrayList arrayList = new ArrayList();
                                for (AudioDeviceInfo audioDeviceInfo : devices) {
                                    if (AudioBridge.isStereoOutput(audioDeviceInfo)) {
                                        arrayList.add(audioDeviceInfo);
                                    }
                                }
                                ArrayList arrayList2 = new ArrayList(CollectionSizes.sizeOf(arrayList));
                                Iterator it = arrayList.iterator();
                                while (it.hasNext()) {
                                    AudioDeviceInfo audioDeviceInfo2 = (AudioDeviceInfo) it.next();
                                    arrayList2.add(MapBuilders.mapOf(new KeyValue("id", Integer.valueOf(audioDeviceInfo2.getId())), new KeyValue("label", audioDeviceInfo2.getProductName().toString())));
                                }
                                methodResult22.success(arrayList2);
                                return;
                            }
                            break;
                        case 188121352:
                            if (str.equals("audioRamp")) {
                                if (audioBridge.armed) {
                                    double d = AudioBridge.requireDouble(methodCall, "seconds");
                                    // Only exactly 1, 4, 7 or 10 seconds are accepted. For
                                    // example, 4.0 gives rampMillis 4000 and a deadline 4000 ms
                                    // from now.
                                    if (ArrayHelpers.asList(new Double[]{1.0d, 4.0d, 7.0d, 10.0d}).contains(Double.valueOf(d))) {
                                        audioBridge.rampEnabled = Equality.areEqual(methodCall.argument("enabled"), Boolean.TRUE);
                                        audioBridge.rampMillis = (long) (d * 1000.0d);
                                        audioBridge.rampDeadline = SystemClock.elapsedRealtime() + audioBridge.rampMillis;
                                        methodResult22.success(Boolean.TRUE);
                                        return;
                                    }
                                    throw new IllegalArgumentException("Invalid ramp interval");
                                }
                                throw new IllegalArgumentException("Audio not armed");
                            }
                            break;
                        case 1174394455:
                            if (str.equals("holdAudio")) {
                                // Holding is allowed only with preserveOnPause, while armed and
                                // without an original player.
                                if (audioBridge.preserveOnPause && audioBridge.armed && audioBridge.originalPlayer == null) {
                                    String str2 = (String) methodCall.argument("epoch");
                                    if (str2 != null) {
                                        audioBridge.hold(str2);
                                        methodResult22.success(Boolean.TRUE);
                                        return;
                                    }
                                    throw new IllegalStateException("Epoch required");
                                }
                                throw new IllegalArgumentException("No graph output to hold");
                            }
                            break;
                        case 1523271128:
                            if (str.equals("audioClock")) {
                                if (!audioBridge.armed || !Equality.areEqual(methodCall.argument("epoch"), audioBridge.epoch)) {
                                    throw new IllegalArgumentException("Audio timeline changed");
                                }
                                if (!Equality.areEqual(methodCall.argument("playing"), Boolean.TRUE)) {
                                    throw new IllegalArgumentException("Playback paused");
                                }
                                double d2 = AudioBridge.requireDouble(methodCall, "rate");
                                audioBridge.rate = d2;
                                if (!(0.5d <= d2 && d2 <= 2.0d)) {
                                    throw new IllegalArgumentException("Failed requirement.");
                                }
                                double d3 = AudioBridge.requireDouble(methodCall, "position");
                                MediaPlayer mediaPlayer = audioBridge.originalPlayer;
                                // The original player reports milliseconds, so its position is
                                // divided by 1000 before the same 0.15 s times rate tolerance is
                                // applied.
                                if (mediaPlayer != null && !(Math.abs((mediaPlayer.getCurrentPosition() / 1000.0d) - d3) < audioBridge.rate * 0.15d)) {
                                    throw new IllegalArgumentException("Original audio clock drift");
                                }
                                if (audioBridge.trackStarted && audioBridge.queuedFrames > 0) {
                                    AudioTrack audioTrack2 = audioBridge.track;
                                    audioTrack2.getClass();
                                    // Expected media time is frames played / 48000 * rate +
                                    // startPosition. The head position is masked to its unsigned
                                    // 32-bit value. For example, 96000 frames at rate 1.5 from
                                    // startPosition 10.0 give 13.0. The tolerance is 0.15 s times
                                    // rate: 150 ms at rate 1.0, 300 ms at rate 2.0.
                                    if (Math.abs((audioTrack2.getPlaybackHeadPosition() & 4294967295L) / 48000.0d * audioBridge.rate + audioBridge.startPosition - d3) >= audioBridge.rate * 0.15d) {
                                        // With preserveOnPause, drift holds output on the current
                                        // epoch instead of failing and stopping.
                                        if (audioBridge.preserveOnPause) {
                                            audioBridge.hold(audioBridge.epoch);
                                            methodResult22.error("held", "Waiting for audio clock", null);
                                            return;
                                        }
                                        throw new IllegalStateException("Audio clock drift");
                                    }
                                }
                                // clockSynced and lastClockAt are what enqueueAudio checks. A
                                // block arriving more than 250 ms after this point is refused.
                                audioBridge.clockSynced = true;
                                audioBridge.lastClockAt = SystemClock.elapsedRealtime();
                                methodResult22.success(Boolean.TRUE);
                                return;
                            }
                            break;
                        case 1526632094:
                            if (str.equals("audioGains")) {
                                if (audioBridge.armed) {
                                    float a = GainMath.clamp((float) AudioBridge.requireDouble(methodCall, "left"));
                                    float a2 = GainMath.clamp((float) AudioBridge.requireDouble(methodCall, "right"));
                                    // Each call can raise a gain by at most 0.1, while a decrease
                                    // takes effect at once. For example, a current gain of 0.2 and
                                    // a request of 0.9 give 0.3.
                                    audioBridge.leftGain = Math.min(a, audioBridge.leftGain + 0.1f);
                                    audioBridge.rightGain = Math.min(a2, audioBridge.rightGain + 0.1f);
                                    audioBridge.applyGains();
                                    methodResult22.success(MapBuilders.mapOf(new KeyValue("left", Float.valueOf(audioBridge.leftGain)), new KeyValue("right", Float.valueOf(audioBridge.rightGain))));
                                    return;
                                }
                                throw new IllegalArgumentException("Audio not armed");
                            }
                            break;
                        case 1600976547:
                            if (str.equals("activateAudio")) {
                                // Any previous output is stopped before the new settings are read,
                                // so a failed activation leaves nothing armed.
                                audioBridge.stop(null, null, "drive");
                                audioBridge.preserveOnPause = Equality.areEqual(methodCall.argument("preserveOnPause"), Boolean.TRUE);
                                audioBridge.deviceId = (int) AudioBridge.requireDouble(methodCall, "deviceId");
                                String str3 = (String) methodCall.argument("epoch");
                                if (str3 == null) {
                                    throw new IllegalStateException("Epoch required");
                                }
                                audioBridge.epoch = str3;
                                AudioDeviceInfo[] devices2 = audioBridge.audioManager.getDevices(2);
                                devices2.getClass();
                                int length = devices2.length;
                                int i3 = 0;
                                AudioDeviceInfo audioDeviceInfo3;
                                while (true) {
                                    if (i3 >= length) {
                                        audioDeviceInfo3 = null;
                                        break;
                                    }
                                    audioDeviceInfo3 = devices2[i3];
                                    if (audioDeviceInfo3.getId() == audioBridge.deviceId && AudioBridge.isStereoOutput(audioDeviceInfo3)) {
                                        break;
                                    }
                                    i3++;
                                }
                                if (audioDeviceInfo3 == null) {
                                    throw new IllegalStateException("Select a wired/USB stereo output");
                                }
                                // Stream 3 is STREAM_MUSIC and focus 1 is AUDIOFOCUS_GAIN. Any
                                // return other than AUDIOFOCUS_REQUEST_GRANTED aborts activation.
                                if (audioBridge.audioManager.requestAudioFocus(audioBridge.focusListener, 3, 1) != 1) {
                                    throw new IllegalArgumentException("Audio focus unavailable");
                                }
                                // With an "original" argument, activation is delegated and this
                                // call returns without answering the result here.
                                if (methodCall.argument("original") != null) {
                                    audioBridge.activateOriginal(methodCall, audioDeviceInfo3, methodResult22);
                                    return;
                                }
                                // 48 kHz, 16-bit PCM, stereo, streaming mode
                                audioBridge.track = new AudioTrack.Builder()
                                        .setAudioAttributes(new AudioAttributes.Builder().setUsage(1).setContentType(2).build())
                                        .setAudioFormat(new AudioFormat.Builder().setSampleRate(48000).setEncoding(2).setChannelMask(12).build())
                                        .setBufferSizeInBytes(Math.max(96000, AudioTrack.getMinBufferSize(48000, 12, 2)))
                                        .setTransferMode(1)
                                        .build();
                                // The buffer is at least 96000 bytes, which is 24000 frames or 0.5
                                // s at 4 bytes per frame. State 1 is STATE_INITIALIZED. Routing
                                // must be accepted for the chosen device, otherwise activation
                                // fails.
                                AudioTrack audioTrack6 = audioBridge.track;
                                audioTrack6.getClass();
                                if (audioTrack6.getState() == 1) {
                                    AudioTrack audioTrack7 = audioBridge.track;
                                    audioTrack7.getClass();
                                    if (audioTrack7.setPreferredDevice(audioDeviceInfo3)) {
                                        AudioTrack audioTrack8 = audioBridge.track;
                                        audioTrack8.getClass();
                                        audioTrack8.addOnRoutingChangedListener(audioBridge.routingListener, audioBridge.workHandler);
                                        AudioTrack audioTrack9 = audioBridge.track;
                                        audioTrack9.getClass();
                                        // The track starts silent. Audible levels come only from
                                        // later audioGains calls, which are themselves limited to
                                        // steps of 0.1.
                                        audioTrack9.setStereoVolume(0.0f, 0.0f);
                                        audioBridge.armed = true;
                                        audioBridge.lastClockAt = SystemClock.elapsedRealtime();
                                        methodResult22.success(Boolean.TRUE);
                                        return;
                                    }
                                }
                                throw new IllegalArgumentException("Audio routing failed");
                            }
                            break;
                        case 1602442484:
                            if (str.equals("stopAudio")) {
                                audioBridge.stop(null, null, "drive");
                                methodResult22.success(Boolean.TRUE);
                                return;
                            }
                            break;
                        case 1950393006:
                            if (str.equals("enqueueAudio")) {
                                if (audioBridge.preserveOnPause && !audioBridge.clockSynced) {
                                    methodResult22.error("held", "Playback held", null);
                                    return;
                                }
                                if (audioBridge.originalPlayer != null) {
                                    throw new IllegalArgumentException("Original audio does not accept generated PCM");
                                }
                                // A block is accepted only while the bridge is armed on the same
                                // epoch and a successful audioClock arrived within the last 250
                                // ms.
                                if (!audioBridge.armed || !Equality.areEqual(methodCall.argument("epoch"), audioBridge.epoch) || SystemClock.elapsedRealtime() - audioBridge.lastClockAt > 250) {
                                    throw new IllegalArgumentException("Audio not armed");
                                }
                                int d4 = (int) AudioBridge.requireDouble(methodCall, "sequence");
                                // Sequence numbers must rise by exactly one, so a repeated or
                                // skipped block is rejected before any PCM is written.
                                if (d4 != audioBridge.lastSequence + 1) {
                                    throw new IllegalArgumentException("Obsolete audio block");
                                }
                                byte[] bArr = (byte[]) methodCall.argument("pcm");
                                if (bArr == null) {
                                    throw new IllegalStateException("PCM required");
                                }
                                // 19200 bytes of 16-bit stereo PCM are 4800 frames, which is 100
                                // ms at 48 kHz.
                                if (bArr.length != 19200) {
                                    throw new IllegalArgumentException("Failed requirement.");
                                }
                                double d5 = AudioBridge.requireDouble(methodCall, "at");
                                double d6 = AudioBridge.requireDouble(methodCall, "position");
                                // The first block fixes the timeline. Its start time "at" may be
                                // up to 5 ms behind the reported position, or ahead by at most
                                // 0.21 s times rate. Playback starts after (at - position) / rate
                                // seconds. For example, at 12.10, position 12.00 and rate 1.0
                                // start the track after 100 ms.
                                if (audioBridge.queuedFrames == 0) {
                                    if (!(-0.005d <= d5 - d6) || !(d5 - d6 <= audioBridge.rate * 0.21d)) {
                                        throw new IllegalArgumentException("Obsolete audio start");
                                    }
                                    audioBridge.startPosition = d5;
                                    AudioTrack audioTrack3 = audioBridge.track;
                                    audioTrack3.getClass();
                                    String str4 = audioBridge.epoch;
                                    // The epoch and generation are captured now and handed to the
                                    // delayed start task.
                                    int i4 = audioBridge.generation;
                                    audioBridge.workHandler.postDelayed(new TrackStartTask(audioBridge, audioTrack3, str4, i4), Math.max(0L, (long) (((d5 - d6) / audioBridge.rate) * 1000.0d)));
                                } else if (!(Math.abs(d5 - ((audioBridge.queuedFrames / 48000.0d) * audioBridge.rate + audioBridge.startPosition)) < 1.0E-6d)) {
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
                                // Write mode 1 is non-blocking. The block is accepted only if the
                                // track takes all 19200 bytes at once, so queuedFrames never
                                // counts bytes that were not queued.
                                if (audioTrack5.write(bArr, 0, bArr.length, 1) != bArr.length) {
                                    throw new IllegalArgumentException("Audio queue write failed");
                                }
                                // 19200 bytes of 16-bit stereo PCM hold 4800 frames
                                audioBridge.queuedFrames += 4800;
                                audioBridge.lastSequence = d4;
                                methodResult22.success(Boolean.TRUE);
                                return;
                            }
                            break;
                    }
                    methodResult22.notImplemented();
                    return;
                } catch (Exception e2) {
                    BridgeLogger.INSTANCE.logError("AudiostimBridge", e2);
                    // When this call is the pending activation, the bridge is stopped but no error
                    // is sent from here. Every other failure stops the bridge and answers "audio"
                    // with the exception message.
                    boolean a3 = audioBridge.pendingActivation == methodResult22;
                    audioBridge.stop(e2.getMessage(), null, "drive");
                    if (a3) {
                        return;
                    }
                    methodResult22.error("audio", e2.getMessage(), null);
                    return;
                }
            case 4:
                AudioBridge audioBridge2 = (AudioBridge) this.first;
                String str5 = (String) this.second;
                Object obj3 = this.third;
                // Events are dropped once the bridge is closed.
                if (audioBridge2.closed) {
                    return;
                }
                audioBridge2.channel.send(str5, obj3, null);
                return;
            case 5:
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
                VideoFileRenderer.d((VideoFileRenderer) this.first, (VideoFrame.I420Buffer) this.second, (VideoFrame) this.third);
                return;
        }
    }
}
