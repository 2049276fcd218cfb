/*
 * Reads bridge.discoveredDevices, which the scan callback fills keyed by address, so a device seen
 * many times during the scan is listed only once.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Posted 8 s after a scan starts (kind 4, the only kind the bridge posts): stops the scan and
 * answers it with the devices found, each as {address, name}.
 */
public final class DelayedAction implements Runnable {
    public final CoyoteBleBridge bridge;
    public final ControlledResult result;
    public final BluetoothLeScanner scanner;
    public final CoyoteScanCallback scanCallback;

    public DelayedAction(CoyoteBleBridge bridge, ControlledResult result, BluetoothLeScanner scanner,
            CoyoteScanCallback scanCallback, int kind) {
        this.bridge = bridge;
        this.result = result;
        this.scanner = scanner;
        this.scanCallback = scanCallback;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void run() {
        // Built before the try so the success reply below can send it.
        List<Map<String, Object>> devices = new ArrayList<>();
        // stopScan and getName can both throw SecurityException; then the reply is
        // permission-denied and no partial list is sent.
        try {
            scanner.stopScan(scanCallback);
            for (BluetoothDevice device : bridge.discoveredDevices.values()) {
                // getName can be null for a device with no known name.
                devices.add(MapBuilders.mapOf(new KeyValue("address", device.getAddress()),
                        new KeyValue("name", device.getName())));
            }
        } catch (SecurityException e) {
            BridgeLogger.INSTANCE.logError("CoyoteBleBridge", e);
            result.error("permission-denied", "Bluetooth scan permission was revoked", null);
            return;
        }
        // An empty list, when nothing was found, is still sent as success.
        result.success(devices);
    }
}
