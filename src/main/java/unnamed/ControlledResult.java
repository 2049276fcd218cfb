package unnamed;

import android.bluetooth.BluetoothGatt;

import io.flutter.plugin.common.MethodChannel;

/**
 * The Coyote channel's reply. The (bridge, reply) form is the disconnect reply: once the
 * idle write is answered it disconnects the bridge's GATT, then answers the caller.
 */
public final class ControlledResult implements MethodChannel.Result {
    public final CoyoteBleBridge bridge;
    public final MethodChannel.Result reply;

    public ControlledResult(MethodChannel.Result reply) {
        this(null, reply);
    }

    public ControlledResult(CoyoteBleBridge bridge, MethodChannel.Result reply) {
        this.bridge = bridge;
        this.reply = reply;
    }

    private void disconnect() {
        if (bridge == null) {
            return;
        }
        BluetoothGatt gatt = bridge.gatt;
        try {
            if (gatt != null) gatt.disconnect();
        } catch (SecurityException e) {
            BridgeLogger.INSTANCE.logError("CoyoteBleBridge", e);
        }
    }

    @Override
    public void success(Object result) {
        disconnect();
        reply.success(result);
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        disconnect();
        reply.error(errorCode, errorMessage, errorDetails);
    }

    @Override
    public void notImplemented() {
        reply.notImplemented();
    }
}
