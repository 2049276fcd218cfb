package unnamed;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.hoho.android.usbserial.driver.UsbSerialDriver;
import com.hoho.android.usbserial.driver.UsbSerialPort;
import com.hoho.android.usbserial.driver.UsbSerialProber;
import io.flutter.plugin.common.MethodChannel;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The toy-link channel: one link at a time to a Handy over BLE or to a USB serial port. Calls and
 * all link state live on the work thread; GATT callbacks, the USB permission broadcast, serial
 * I/O and timeouts are handed to it, and events go to Dart from the main thread (DispatchTask
 * id 22).
 */
public final class ToyLink implements MethodChannel.MethodCallHandler {
    public static final int WRITE_TIMEOUT_MILLIS = 2000;
    static final long SCAN_MILLIS = 4000;
    // The standard Client Characteristic Configuration descriptor, which turns notifications on.
    static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public final Context context;
    public final EventSink channel;
    public final UsbManager usbManager;
    public final String permissionAction;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Handler workHandler;
    public final ExecutorService ioExecutor = Executors.newCachedThreadPool();
    public final Map<String, BluetoothDevice> scannedDevices = new ConcurrentHashMap<>();
    public volatile boolean closed;
    public volatile ScanHandle activeScan;
    public String linkId;
    public MethodChannel.Result pendingOpen;
    public MethodChannel.Result pendingWrite;
    public MethodChannel.Result pendingScan;
    public MethodChannel.Result pendingPermissionReply;
    public BluetoothGatt gatt;
    public BluetoothGattCharacteristic outputCharacteristic;
    public UsbSerialPort serialPort;
    // The open link's transport (its BluetoothGatt or UsbDeviceConnection); null while opening.
    public Object connection;
    public int baudRate;
    public int usbDeviceId;
    public int portIndex;

    // Android calls these on a binder thread: each is handed to the work thread, where callbacks of
    // a GATT other than the current one are dropped.
    public final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                g.discoverServices();
                return;
            }
            workHandler.post(() -> {
                if (g == gatt) {
                    fail(connection != null ? "DISCONNECTED" : "OUTPUT_FAILED");
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            workHandler.post(() -> chooseCharacteristics(g));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            workHandler.post(() -> linkReady(g));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            workHandler.post(() -> {
                if (g == gatt && status == BluetoothGatt.GATT_SUCCESS) {
                    new DispatchTask(ToyLink.this, linkId, pendingWrite, 23).run();
                } else if (g == gatt) {
                    failWrite("OUTPUT_FAILED");
                }
            });
        }

        // From API 33 the value arrives set on the characteristic as well.
        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            workHandler.post(new DispatchTask(g, ToyLink.this, characteristic.getValue().clone(), 24));
        }
    };

    // The answer to requestPermission for the device being opened, run on the work thread.
    private final BroadcastReceiver usbPermissionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ignored, Intent intent) {
            UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            if (pendingOpen == null || serialPort != null || gatt != null || device == null || device.getDeviceId() != usbDeviceId) {
                return;
            }
            if (!intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                fail("PERMISSION_DENIED");
                return;
            }
            try {
                openUsbDevice(device);
            } catch (Exception e) {
                BridgeLogger.INSTANCE.logError("ToyLinkBridge", e);
                fail("INVALID_DEVICE");
            }
        }
    };

    public ToyLink(Context context, EventSink channel) {
        this.context = context;
        this.channel = channel;
        this.usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        this.permissionAction = context.getPackageName() + ".TOY_USB_PERMISSION";
        HandlerThread thread = new HandlerThread("toy-link");
        thread.start();
        this.workHandler = new Handler(thread.getLooper());
        // The form with flags (not exported) exists from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.registerReceiver(usbPermissionReceiver, new IntentFilter(permissionAction), null, workHandler, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(usbPermissionReceiver, new IntentFilter(permissionAction), null, workHandler);
        }
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // Once closed the work thread is gone, and the call is answered here.
        if (!workHandler.post(new DispatchTask(this, result, call, 20))) {
            result.error("DISCONNECTED", "Bridge closed", null);
        }
    }

    /** Scans for Handy devices once Nearby devices (or, before API 31, location) is allowed. */
    public void startHandyScan(MethodChannel.Result result) {
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? new String[] {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}
                : new String[] {Manifest.permission.ACCESS_FINE_LOCATION};
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                // Answered by the permission result (CallbackTask, request 4821).
                pendingPermissionReply = result;
                mainHandler.post(() -> ((Activity) context).requestPermissions(permissions, 4821));
                return;
            }
        }
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        BluetoothLeScanner scanner = adapter != null ? adapter.getBluetoothLeScanner() : null;
        if (scanner == null) {
            result.error("BLUETOOTH_OFF", "Turn Bluetooth on", null);
            return;
        }
        if (activeScan != null) {
            // A scan still running ends first: it stops and answers with what it found so far.
            new DispatchTask(this, activeScan, activeScan.scanner, 21).run();
        }
        scannedDevices.clear();
        pendingScan = result;
        activeScan = new ScanHandle(this, scanner);
        scanner.startScan(activeScan);
        workHandler.postDelayed(new DispatchTask(this, activeScan, scanner, 21), SCAN_MILLIS);
    }

    public void onPermissionsGranted() {
        MethodChannel.Result result = pendingPermissionReply;
        pendingPermissionReply = null;
        if (result != null) {
            startHandyScan(result);
        }
    }

    // No vendor UUID is named: the output is the first characteristic that takes writes with a
    // response (the write type used) in the first service outside the Bluetooth SIG's base UUID
    // range that has one, i.e. the device's own service; a characteristic there that notifies
    // carries the incoming data.
    private void chooseCharacteristics(BluetoothGatt g) {
        if (g != gatt) {
            return;
        }
        BluetoothGattCharacteristic notifying = null;
        for (BluetoothGattService service : g.getServices()) {
            if (service.getUuid().toString().endsWith("-0000-1000-8000-00805f9b34fb")) {
                continue;
            }
            notifying = null;
            for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                if (outputCharacteristic == null && (c.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0) {
                    outputCharacteristic = c;
                }
                if (notifying == null && (c.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                    notifying = c;
                }
            }
            if (outputCharacteristic != null) {
                break;
            }
        }
        if (outputCharacteristic == null) {
            fail("OUTPUT_FAILED");
            return;
        }
        BluetoothGattDescriptor descriptor = notifying != null ? notifying.getDescriptor(CCCD) : null;
        if (descriptor != null && g.setCharacteristicNotification(notifying, true)) {
            // The link is ready once the descriptor write is answered (onDescriptorWrite).
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            if (g.writeDescriptor(descriptor)) {
                return;
            }
        }
        linkReady(g);
    }

    private void linkReady(BluetoothGatt g) {
        if (g != gatt || connection != null) {
            return;
        }
        connection = g;
        answerOpen();
    }

    private void answerOpen() {
        MethodChannel.Result result = pendingOpen;
        pendingOpen = null;
        if (result != null) {
            result.success(null);
        }
    }

    /** Opens the chosen port of a permitted device and starts reading it. */
    public void openUsbDevice(UsbDevice device) throws IOException {
        UsbSerialPort port = null;
        for (UsbSerialDriver driver : UsbSerialProber.getDefaultProber().findAllDrivers(usbManager)) {
            if (driver.getDevice().getDeviceId() == device.getDeviceId()) {
                port = driver.getPorts().get(portIndex);
            }
        }
        UsbDeviceConnection opened = port != null ? usbManager.openDevice(device) : null;
        if (opened == null) {
            throw new IOException("No serial port to open");
        }
        try {
            port.open(opened);
            // 8 data bits, 1 stop bit, no parity
            port.setParameters(baudRate, 8, 1, 0);
        } catch (IOException e) {
            opened.close();
            throw e;
        }
        serialPort = port;
        connection = opened;
        String id = linkId;
        UsbSerialPort reading = port;
        ioExecutor.execute(() -> {
            byte[] buffer = new byte[1024];
            try {
                while (true) {
                    int n = reading.read(buffer, 0);
                    if (n > 0) {
                        workHandler.post(new DispatchTask(this, id, Arrays.copyOf(buffer, n), 25));
                    }
                }
            } catch (IOException e) {
                // Also how a closed port ends the loop: then there is no connection left to fail.
                workHandler.post(new DeferredEventTask(this, id, 1));
            }
        });
        answerOpen();
    }

    /** Answers the pending write, if any, with code. */
    public void failWrite(String code) {
        MethodChannel.Result result = pendingWrite;
        pendingWrite = null;
        if (result != null) {
            result.error(code, "Toy write failed", null);
        }
    }

    /** Ends the current link with code: pending replies get it, Dart gets a "disconnected" event. */
    public void fail(String code) {
        MethodChannel.Result open = pendingOpen;
        pendingOpen = null;
        if (open != null) {
            open.error(code, "Toy link failed", null);
        }
        failWrite(code);
        mainHandler.post(new DispatchTask(this, "disconnected",
                MapBuilders.mapOf(new KeyValue("id", linkId), new KeyValue("reason", code)), 22));
        disconnect();
    }

    /** Closes the current link; replies still pending get DISCONNECTED. */
    public void disconnect() {
        BluetoothGatt g = gatt;
        UsbSerialPort port = serialPort;
        gatt = null;
        serialPort = null;
        connection = null;
        outputCharacteristic = null;
        linkId = null;
        if (g != null) {
            g.disconnect();
            g.close();
        }
        if (port != null) {
            try {
                port.close();
            } catch (IOException e) {
                BridgeLogger.INSTANCE.logError("ToyLinkBridge", e);
            }
        }
        MethodChannel.Result open = pendingOpen;
        pendingOpen = null;
        if (open != null) {
            open.error("DISCONNECTED", "Toy link closed", null);
        }
        failWrite("DISCONNECTED");
    }

    /** Called when the activity ends: stops a scan, closes the link and the threads. */
    public void close() {
        closed = true;
        context.unregisterReceiver(usbPermissionReceiver);
        workHandler.post(() -> {
            ScanHandle scan = activeScan;
            if (scan != null) {
                new DispatchTask(this, scan, scan.scanner, 21).run();
            }
            disconnect();
            ioExecutor.shutdownNow();
            workHandler.getLooper().quitSafely();
        });
    }
}
