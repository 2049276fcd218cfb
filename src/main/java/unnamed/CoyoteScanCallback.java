package unnamed;

import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

/**
 * Collects every device the scan sees into the bridge's discoveredDevices, by address.
 */
public final class CoyoteScanCallback extends ScanCallback {
    public final CoyoteBleBridge bridge;

    /** The scanner and the reply are kept by DelayedAction, not here. */
    public CoyoteScanCallback(CoyoteBleBridge bridge, BluetoothLeScanner scanner, ControlledResult result) {
        this.bridge = bridge;
    }

    @Override
    public void onScanResult(int callbackType, ScanResult scanResult) {
        bridge.discoveredDevices.put(scanResult.getDevice().getAddress(), scanResult.getDevice());
    }
}
