/*
 * Handles Flutter method-channel calls that scan for BLE devices, open a GATT connection and write
 * two kinds of commands to one characteristic: 7-byte 0xBF limit commands and 20-byte 0xB0 output
 * frames. Every write goes through commandQueue and sendNextWrite, which gives Android one write
 * at a time and keeps it at the head of the queue while writeInFlight is true. The channel
 * handlers and sendNextWrite share the strength fields: before each 0xB0 frame is sent, its bytes
 * 2 and 3 are cut to both the configured limit and the current strength. The expected order is
 * scan (asking for permission first if needed), connect, configure, then frames. sendCoyoteFrame
 * and setCoyoteAutoramp refuse while outputActive is false, and stopOutput replaces pending output
 * with the zero-strength idle frame.
 */
package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.motionstim.mobile.MainActivity;

import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

public final class CoyoteBleBridge implements MethodCallHandler {
    private static final String TAG = "CoyoteBleBridge";
    /**
     * Request code sent with both permission requests in scanCoyotes; onRequestPermissionsResult
     * ignores answers that carry any other code.
     */
    private static final int SCAN_PERMISSION_REQUEST = 812;
    public static final UUID SERVICE_UUID = UUID.fromString("0000180c-0000-1000-8000-00805f9b34fb");
    public static final UUID STRENGTH_CHARACTERISTIC_UUID =
            UUID.fromString("0000150a-0000-1000-8000-00805f9b34fb");
    public static final UUID FEEDBACK_CHARACTERISTIC_UUID =
            UUID.fromString("0000150b-0000-1000-8000-00805f9b34fb");
    public static final UUID FALLBACK_SERVICE_UUID =
            UUID.fromString("8ec90001-f315-4f60-9fb8-838830daea50");
    public static final UUID FALLBACK_WRITE_CHARACTERISTIC_UUID =
            UUID.fromString("8ec90002-f315-4f60-9fb8-838830daea50");

    public final Activity activity;
    public final EventSink sink;
    public final Handler mainHandler;
    public final BluetoothAdapter bluetoothAdapter;
    /**
     * Cleared at the start of each scan; LinkedHashMap keeps the devices in the order they were
     * added.
     */
    public final LinkedHashMap<String, BluetoothDevice> discoveredDevices = new LinkedHashMap<>();
    /**
     * Pending writes, oldest first. While writeInFlight is true, the head is the write already
     * handed to Android, which sendNextWrite leaves in place when Android accepts the call.
     */
    public final ArrayDeque<WriteRequest> commandQueue = new ArrayDeque<>();
    public final CoyoteGattCallback gattCallback;

    /**
     * Scan result held while the permission dialog is open; onRequestPermissionsResult either
     * starts the scan with it or answers it with an error, then clears it.
     */
    public ControlledResult resultCallback;
    /**
     * Pending answer to connectCoyote. Each error path here answers it and sets it to null, so a
     * later path does not answer it again.
     */
    public ControlledResult connectResult;
    public BluetoothGatt gatt;
    public BluetoothGattCharacteristic writeCharacteristic;
    /**
     * Set from the moment a write is handed to Android; while it is true, sendNextWrite sends
     * nothing more.
     */
    public boolean writeInFlight;
    /**
     * Set once the idle frame written on connecting succeeds: the Coyote is at zero strength. A
     * failed write or a disconnection clears it, and ConfigCommit makes output ready only while
     * it is set, so after a failed write the Coyote must be connected (initialised) again.
     */
    public boolean initialized;
    public volatile boolean outputActive;
    public volatile boolean autoRampEnabled;
    /**
     * Limits from the last accepted BF command. They lie between 0 and 200 because configureCoyote
     * rejects higher bytes, and they are zero until then, so every strength is clamped to zero
     * before configuration.
     */
    public int maxStrengthA;
    public int maxStrengthB;
    /**
     * Current strengths. Every assignment in this class keeps them at or below the matching limit,
     * and autoramp raises them by one per interval.
     */
    public int strengthA;
    public int strengthB;
    /**
     * Time of the last accepted frame; a gap of more than 200 ms before the next frame restarts
     * the ramp timer in lastRampTimeMs.
     */
    public long lastCommandTimeMs;
    public long lastRampTimeMs;
    public boolean autoRampRunning;
    /**
     * Interval between autoramp steps; the channel only accepts 1000, 4000, 7000 or 10000.
     */
    public int rampIntervalMs = 4000;

    public CoyoteBleBridge(MainActivity activity, EventSink sink) {
        this.activity = activity;
        this.sink = sink;
        // Handler on the main looper; startScan uses it to post its delayed action onto the main
        // thread.
        mainHandler = new Handler(Looper.getMainLooper());
        BluetoothManager manager =
                (BluetoothManager)activity.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = manager.getAdapter();
        gattCallback = new CoyoteGattCallback(this, 0);
    }

    public static final void closeConnection(CoyoteBleBridge bridge) {
        bridge.closeForActivity();
    }

    /** 20-byte B0 command with both channel strengths at zero. */
    public static byte[] buildIdleFrame() {
        byte[] frame = new byte[20];
        // -80 is 0xB0 as a signed byte, the header that sendNextWrite and sendCoyoteFrame test
        // for. Bytes 2 and 3, where those methods put the channel strengths, stay at zero.
        frame[0] = -80;
        frame[1] = 15;
        frame[4] = 10;
        frame[5] = 10;
        frame[6] = 10;
        frame[7] = 10;
        frame[12] = 10;
        frame[13] = 10;
        frame[14] = 10;
        frame[15] = 10;
        return frame;
    }

    /**
     * Zeroes the limits and strengths and stops ramping; the queue, writeInFlight and initialized
     * are left as they are.
     */
    public final void resetState() {
        outputActive = false;
        lastCommandTimeMs = 0L;
        lastRampTimeMs = 0L;
        autoRampEnabled = false;
        maxStrengthA = 0;
        maxStrengthB = 0;
        strengthA = 0;
        strengthB = 0;
        autoRampRunning = false;
    }

    /**
     * Answers any pending connect with an error first, so the Flutter side is not left waiting. It
     * then disconnects and closes the GATT, each step in its own try, so close still runs when
     * disconnect throws.
     */
    public final void closeForActivity() {
        android.util.Log.d("MotionStimCoyote", "Closing connection: activity destroyed");
        if (connectResult != null) {
            connectResult.error("disconnected", "Coyote connection was closed", null);
        }
        connectResult = null;
        try {
            if (gatt != null) gatt.disconnect();
        } catch (Throwable ignored) {}
        try {
            if (gatt != null) gatt.close();
        } catch (Throwable ignored) {}
        gatt = null;
        writeCharacteristic = null;
        resetState();
    }

    /**
     * Every write enters here. It is refused with not-connected unless both the GATT and the write
     * characteristic are set; otherwise it is appended, and sendNextWrite sends it at once only if
     * no write is in flight.
     */
    public final void enqueueWrite(WriteRequest request) {
        if (writeCharacteristic == null || gatt == null) {
            if (request.callback != null) {
                request.callback.error("not-connected", "Coyote is not connected", null);
            }
            return;
        }
        commandQueue.addLast(request);
        sendNextWrite();
    }

    /**
     * Takes the message first and the code second, the reverse of Result.error. It only requests a
     * disconnect and leaves gatt set.
     */
    public final void failConnection(String message, String code) {
        if (connectResult != null) {
            connectResult.error(code, message, null);
        }
        connectResult = null;
        if (gatt != null) {
            gatt.disconnect();
        }
    }

    /**
     * Also clears outputActive, so frames are refused until configuration succeeds again.
     */
    public final void failPendingWrites(String message) {
        outputActive = false;
        for (WriteRequest request : commandQueue) {
            if (request.callback != null) {
                request.callback.error("write-failed", message, null);
            }
        }
        commandQueue.clear();
    }

    /**
     * API 31 and above needs both Nearby devices permissions; older releases need fine location
     * for BLE scans.
     */
    public final boolean hasBluetoothPermission() {
        Context context = activity;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return context.checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN)
                    == PackageManager.PERMISSION_GRANTED
                    && context.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT)
                    == PackageManager.PERMISSION_GRANTED;
        }
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    @SuppressLint("MissingPermission")
    public final void sendNextWrite() {
        if (writeInFlight || commandQueue.isEmpty()) {
            return;
        }
        BluetoothGattCharacteristic characteristic = writeCharacteristic;
        if (characteristic == null) {
            return;
        }
        BluetoothGatt currentGatt = gatt;
        if (currentGatt == null) {
            return;
        }
        WriteRequest first = commandQueue.getFirst();
        // Only 0xB0 frames are clamped; BF commands go out as given.
        if ((first.bytes[0] & 0xff) == 0xb0) {
            // never send more than the configured limit or the current strength
            first.bytes[2] = (byte)Math.min(first.bytes[2] & 0xff, Math.min(maxStrengthA, strengthA));
            first.bytes[3] = (byte)Math.min(first.bytes[3] & 0xff, Math.min(maxStrengthB, strengthB));
        }
        try {
            characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            characteristic.setValue(first.bytes);
            // Set before the call and cleared again if Android rejects the write, so a rejected
            // write does not leave the queue blocked.
            writeInFlight = true;
            // A false return means the write never started. The head is removed and its caller is
            // told. A connect that is still pending fails as initialization-failed, and
            // failPendingWrites fails every other queued write.
            if (!currentGatt.writeCharacteristic(characteristic)) {
                writeInFlight = false;
                MethodChannel.Result callback = commandQueue.removeFirst().callback;
                if (callback != null) {
                    callback.error("write-failed", "Android rejected the Coyote BLE write", null);
                }
                if (connectResult != null) {
                    failConnection("Could not initialize Coyote at zero strength", "initialization-failed");
                }
                failPendingWrites("Android rejected the Coyote BLE write");
                // With autoramp enabled, a failed write that is not a ramp write is followed by a
                // fresh idle frame, queued after the queue has been emptied.
                if (autoRampEnabled && !first.rampWrite) {
                    enqueueWrite(new WriteRequest(buildIdleFrame(), null, null, 4));
                }
            }
        } catch (SecurityException e) {
            BridgeLogger.INSTANCE.logError(TAG, e);
            writeInFlight = false;
            MethodChannel.Result callback = commandQueue.removeFirst().callback;
            if (callback != null) {
                callback.error("permission-denied", "Bluetooth connect permission was revoked", null);
            }
            if (connectResult != null) {
                failConnection("Could not initialize Coyote at zero strength", "permission-denied");
            }
            failPendingWrites("Bluetooth connect permission was revoked");
        }
    }

    /**
     * Cancels every queued write with stopped and queues the idle frame with result as its
     * callback. When no characteristic is set, it answers true at once instead.
     */
    public final void stopOutput(MethodChannel.Result result) {
        // With lastCommandTimeMs at zero, the next frame's gap is over 200 ms, so the ramp timer
        // restarts from that frame.
        lastCommandTimeMs = 0L;
        lastRampTimeMs = SystemClock.elapsedRealtime();
        // The head is the write in flight only while writeInFlight is true.
        WriteRequest inFlight = writeInFlight
                ? (WriteRequest) Bytes.firstElement(commandQueue) : null;
        for (WriteRequest request : commandQueue) {
            if (request.callback != null) {
                request.callback.error("stopped", "Output was stopped locally", null);
            }
        }
        commandQueue.clear();
        // Keeping the head in line with writeInFlight stops sendNextWrite from starting another
        // write before Android finishes this one.
        if (inFlight != null) {
            // the write already handed to Android stays at the head, without its callback
            commandQueue.addLast(new WriteRequest(inFlight.bytes, null, null, inFlight.rampWrite));
        }
        if (writeCharacteristic == null) {
            if (result != null) {
                result.success(Boolean.TRUE);
            }
            return;
        }
        enqueueWrite(new WriteRequest(buildIdleFrame(), result, null, 4));
    }

    @SuppressLint("MissingPermission")
    public final void startScan(ControlledResult result) {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk < Build.VERSION_CODES.S) {
            LocationManager manager =
                    (LocationManager)activity.getSystemService(Context.LOCATION_SERVICE);
            boolean locationOff = sdk >= Build.VERSION_CODES.P
                    ? !manager.isLocationEnabled()
                    : !manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                            && !manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if (locationOff) {
                resultCallback = null;
                result.error("location-disabled",
                        "Turn on Location so Android can find nearby Bluetooth devices", null);
                return;
            }
        }
        BluetoothAdapter adapter = bluetoothAdapter;
        BluetoothLeScanner scanner = adapter != null ? adapter.getBluetoothLeScanner() : null;
        // getBluetoothLeScanner gives null while Bluetooth is off, so both cases end in
        // bluetooth-unavailable.
        if (scanner == null || adapter == null || !adapter.isEnabled()) {
            result.error("bluetooth-unavailable", "Turn on Bluetooth and try again", null);
            return;
        }
        discoveredDevices.clear();
        CoyoteScanCallback scanCallback = new CoyoteScanCallback(this, scanner, result);
        try {
            scanner.startScan(scanCallback);
            // An action holding this bridge, the result, the scanner and the scan callback is
            // posted to run on the main thread 8 seconds after the scan starts.
            mainHandler.postDelayed(
                    new DelayedAction(this, result, scanner, scanCallback, 4), 8000L);
        } catch (SecurityException e) {
            BridgeLogger.INSTANCE.logError(TAG, e);
            result.error("permission-denied", "Bluetooth scan permission was not granted", null);
        }
    }

    /**
     * The answer to the scan permission request (812): granted starts the held scan, denied
     * answers it with an error.
     */
    public final void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        ControlledResult result = resultCallback;
        if (requestCode != SCAN_PERMISSION_REQUEST || result == null) {
            return;
        }
        // grantResults is not read; the permission is checked again instead, so a partial grant on
        // API 31 and above counts as denied.
        if (hasBluetoothPermission()) {
            startScan(result);
        } else {
            result.error("permission-denied", "Allow Nearby devices to find a Coyote", null);
        }
        // startScan may already have cleared it on the location path; clearing it here covers the
        // other outcomes.
        resultCallback = null;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "scanCoyotes":
                if (!hasBluetoothPermission()) {
                    resultCallback = (ControlledResult) result;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        activity.requestPermissions(new String[] {
                                Manifest.permission.BLUETOOTH_SCAN,
                                Manifest.permission.BLUETOOTH_CONNECT
                        }, SCAN_PERMISSION_REQUEST);
                    } else {
                        activity.requestPermissions(
                                new String[] { Manifest.permission.ACCESS_FINE_LOCATION },
                                SCAN_PERMISSION_REQUEST);
                    }
                    return;
                }
                startScan((ControlledResult) result);
                break;
            case "openLocationSettings":
                activity.startActivity(
                        new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                ((ControlledResult) result).success(null);
                break;
            case "connectCoyote": {
                String address = (String) call.argument("address");
                if (!hasBluetoothPermission()) {
                    ((ControlledResult) result).error("permission-denied", "Scan for devices to request Nearby devices permission", null);
                    return;
                }
                if (address == null || StringChecks.isBlank(address)) {
                    ((ControlledResult) result).error("invalid-device", "Select a Coyote first", null);
                    return;
                }
                // A non-null gatt means a connection exists or is being opened, so only one is
                // allowed at a time.
                if (gatt != null) {
                    ((ControlledResult) result).error("already-connected", "Stop and disconnect the current Coyote first", null);
                    return;
                }
                BluetoothDevice device = null;
                try {
                    // getRemoteDevice throws IllegalArgumentException for a malformed address;
                    // that is logged and reported as invalid-device below.
                    if (bluetoothAdapter != null) device = bluetoothAdapter.getRemoteDevice(address);
                } catch (IllegalArgumentException e) { BridgeLogger.INSTANCE.logError(TAG, e); }
                if (device == null) {
                    ((ControlledResult) result).error("invalid-device", "Coyote address is invalid", null);
                    return;
                }
                // Stored before connectGatt. Each failure below clears it; otherwise it stays
                // pending after this method returns.
                connectResult = (ControlledResult) result;
                try {
                    // autoConnect false makes a direct connection attempt over the LE transport.
                    gatt = device.connectGatt(activity, false, gattCallback,
                            BluetoothDevice.TRANSPORT_LE);
                    if (gatt == null) {
                        connectResult = null;
                        ((ControlledResult) result).error("connect-failed",
                                "Android could not start the Coyote connection", null);
                    }
                } catch (SecurityException e) {
                    BridgeLogger.INSTANCE.logError(TAG, e);
                    connectResult = null;
                    ((ControlledResult) result).error("permission-denied", "Bluetooth connect permission was not granted", null);
                }
                break;
            }
            case "configureCoyote": {
                Iterable values = (List) call.argument("bytes");
                byte[] bytes;
                if (values != null) {
                    // Each number keeps only its low 8 bits; for example, 191 becomes the byte
                    // 0xBF, and 300 would become 44.
                    List<Byte> byteList = new ArrayList<>(CollectionSizes.sizeOf(values));
                    for (Number number : (Iterable<Number>) values) byteList.add((byte)number.intValue());
                    bytes = Bytes.toByteArray(byteList);
                } else {
                    bytes = null;
                }
                Integer intervalArgument = (Integer) call.argument("autorampIntervalMs");
                // A missing interval means 4000.
                int requestedInterval = intervalArgument != null ? intervalArgument : 4000;
                if (bytes == null || bytes.length != 7 || (bytes[0] & 0xff) != 0xbf) {
                    ((ControlledResult) result).error("invalid-config", "Expected one 7-byte BF limits command", null);
                    return;
                }
                // The limit bytes are read unsigned, so values from 201 to 255 are refused.
                if ((bytes[1] & 0xff) > 200 || (bytes[2] & 0xff) > 200) {
                    ((ControlledResult) result).error("invalid-config", "Coyote limits exceed the protocol maximum", null);
                    return;
                }
                if (!ArrayHelpers.asList(new Integer[] {1000, 4000, 7000, 10000})
                        .contains(requestedInterval)) {
                    ((ControlledResult) result).error("invalid-config", "Coyote strengths or autoramp settings exceed their bounds", null);
                    return;
                }
                // The limits take effect before the write is confirmed, and the current strengths
                // are lowered to fit. For example, strengthA 120 with a new limit of 80 becomes
                // 80.
                maxStrengthA = bytes[1] & 0xff;
                maxStrengthB = bytes[2] & 0xff;
                strengthA = Math.min(strengthA, maxStrengthA);
                strengthB = Math.min(strengthB, maxStrengthB);
                // ConfigCommit receives the requested interval, and the caller's result goes with
                // the write.
                enqueueWrite(new WriteRequest(bytes, result, new ConfigCommit(this, requestedInterval), 8));
                break;
            }
            case "setCoyoteStrengths": {
                Integer requestedA = (Integer) call.argument("a");
                // A missing argument becomes -1, which the range check below refuses.
                int a = requestedA != null ? requestedA : -1;
                Integer requestedB = (Integer) call.argument("b");
                int b = requestedB != null ? requestedB : -1;
                if (gatt == null || writeCharacteristic == null) {
                    ((ControlledResult) result).error("not-connected", "Connect to a Coyote first", null);
                    return;
                }
                if (a < 0 || a > 200 || b < 0 || b > 200) {
                    ((ControlledResult) result).error("invalid-strength", "Strengths must be 0\u2013200", null);
                    return;
                }
                // The strengths are only stored here and the next frame carries them; for example,
                // a = 150 with maxStrengthA 100 stores 100.
                strengthA = Math.min(a, maxStrengthA);
                strengthB = Math.min(b, maxStrengthB);
                ((ControlledResult) result).success(Boolean.TRUE);
                break;
            }
            case "sendCoyoteFrame": {
                Iterable values = (List) call.argument("bytes");
                // A missing list becomes empty, which fails the length check below.
                if (values == null) values = EmptyIterable.INSTANCE;
                List<Byte> bytes = new ArrayList<>(CollectionSizes.sizeOf(values));
                for (Number number : (Iterable<Number>) values) bytes.add((byte)number.intValue());
                byte[] data = Bytes.toByteArray(bytes);
                // The outputActive check comes before the frame-shape check, so an unconfigured
                // output reports not-configured even for a malformed frame.
                if (!outputActive) {
                    ((ControlledResult) result).error("not-configured", "Coyote configuration is not ready", null);
                    return;
                }
                if (data.length != 20 || (data[0] & 0xff) != 0xb0) {
                    ((ControlledResult) result).error("invalid-frame", "Expected one 20-byte B0 command", null);
                    return;
                }
                long currentTime = SystemClock.elapsedRealtime();
                // Frames more than 200 ms apart count as a new stream, which restarts the ramp
                // timer. At a 4000 ms interval, strength rises one step only after 4000 ms of
                // frames with no gap over 200 ms.
                if (currentTime - lastCommandTimeMs > 200) lastRampTimeMs = currentTime;
                lastCommandTimeMs = currentTime;
                data = Arrays.copyOf(data, data.length);
                if (autoRampRunning
                        && currentTime - lastRampTimeMs >= rampIntervalMs) {
                    // Each step adds one to both channels, capped at their limits.
                    strengthA = Math.min(maxStrengthA, strengthA + 1);
                    strengthB = Math.min(maxStrengthB, strengthB + 1);
                    lastRampTimeMs = currentTime;
                }
                // Whatever Flutter sent in bytes 2 and 3 is replaced by the current strengths.
                data[2] = (byte)Math.min(strengthA, maxStrengthA);
                data[3] = (byte)Math.min(strengthB, maxStrengthB);
                // Queued B0 frames are superseded by this one; the write in flight stays.
                WriteRequest inFlight = writeInFlight
                        ? (WriteRequest) Bytes.firstElement(commandQueue) : null;
                for (Iterator<WriteRequest> iterator = commandQueue.iterator();
                        iterator.hasNext();) {
                    WriteRequest queued = iterator.next();
                    // Only 0xB0 frames other than the head in flight (compared by identity) are
                    // dropped; BF commands stay queued.
                    boolean superseded =
                            queued != inFlight && ((queued.bytes.length > 0
                                    ? queued.bytes[0] : 0) & 0xff) == 0xb0;
                    if (superseded && queued.callback != null) {
                        queued.callback.error("superseded",
                                "A newer frame replaced this queued frame", null);
                    }
                    if (superseded) iterator.remove();
                }
                enqueueWrite(new WriteRequest(data, result, null, 12));
                break;
            }
            case "setCoyoteAutoramp": {
                Integer intervalArgument = (Integer) call.argument("intervalMs");
                // A missing interval keeps the current one.
                int requestedInterval = intervalArgument != null ? intervalArgument : rampIntervalMs;
                if (!outputActive) {
                    ((ControlledResult) result).error("inactive-ramp", "Output is not running", null);
                    return;
                }
                if (!ArrayHelpers.asList(new Integer[] {1000, 4000, 7000, 10000})
                        .contains(requestedInterval)) {
                    ((ControlledResult) result).error("invalid-ramp", "Autoramp settings exceed their bounds", null);
                    return;
                }
                rampIntervalMs = requestedInterval;
                // Ramping runs only when the running argument equals Boolean.TRUE; a missing or
                // false value stops it.
                autoRampRunning = Equality.areEqual(call.argument("running"), Boolean.TRUE);
                // Restarting the timer puts the first step a full interval away.
                lastRampTimeMs = SystemClock.elapsedRealtime();
                ((ControlledResult) result).success(Boolean.TRUE);
                break;
            }
            case "silenceCoyote":
                stopOutput(result);
                break;
            case "zeroCoyoteStrengths":
                // The strengths are zeroed before stopOutput, so later frames and any ramp start
                // from zero.
                strengthA = 0;
                strengthB = 0;
                autoRampRunning = false;
                stopOutput(result);
                break;
            case "disconnectCoyote":
                android.util.Log.d("MotionStimCoyote", "Disconnect requested by Flutter");
                // The caller's result is wrapped in a ControlledResult bound to this bridge and
                // handed to stopOutput as the idle frame's callback.
                stopOutput(new ControlledResult(this, (ControlledResult) result));
                break;
            default:
                ((ControlledResult) result).notImplemented();
        }
    }

}
