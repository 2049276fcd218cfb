package unnamed;

import android.annotation.SuppressLint;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

/**
 * Collects every device the scan sees into the bridge's discoveredDevices, by address. A failed
 * scan stops and answers the scan call at once.
 */
public final class CoyoteScanCallback extends ScanCallback {
    public final CoyoteBleBridge bridge;
    public final BluetoothLeScanner scanner;
    public final ControlledResult result;

    public CoyoteScanCallback(CoyoteBleBridge bridge, BluetoothLeScanner scanner, ControlledResult result) {
        this.bridge = bridge;
        this.scanner = scanner;
        this.result = result;
    }

    @Override
    public void onScanResult(int callbackType, ScanResult scanResult) {
        bridge.discoveredDevices.put(scanResult.getDevice().getAddress(), scanResult.getDevice());
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onScanFailed(int errorCode) {
        try {
            scanner.stopScan(this);
        } catch (SecurityException e) {
            BridgeLogger.INSTANCE.logError("CoyoteBleBridge", e);
        }
        // The delayed answer that follows later is dropped: a ControlledResult answers once.
        result.error("scan-failed", StringUtil.concat(errorCode, "Bluetooth scan failed (", ")"), null);
    }
}
