package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;

/**
 * One Handy scan: collects the devices whose advertised name starts with "Handy" into the link's
 * scannedDevices, by address, while it is the link's active scan.
 */
public final class ScanHandle extends ScanCallback {
    public final ToyLink link;
    public final BluetoothLeScanner scanner;

    public ScanHandle(ToyLink link, BluetoothLeScanner scanner) {
        this.link = link;
        this.scanner = scanner;
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        ScanRecord record = result.getScanRecord();
        String name = record != null ? record.getDeviceName() : null;
        if (link.activeScan == this && name != null && name.startsWith("Handy")) {
            BluetoothDevice device = result.getDevice();
            link.scannedDevices.put(device.getAddress(), device);
        }
    }
}
