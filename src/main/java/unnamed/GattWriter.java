package unnamed;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

/**
 * The characteristic write that returns a status (API 33), kept in its own class so that older
 * systems never load it. It writes with the default write type, as the older path does.
 */
public final class GattWriter {
    private GattWriter() {
    }

    public static int write(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] data) {
        return gatt.writeCharacteristic(characteristic, data, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
    }
}
