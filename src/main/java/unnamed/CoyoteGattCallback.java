/*
 * Moves a Coyote link from connected to ready in steps: a successful connect starts service
 * discovery, discovery picks the write characteristic and queues an idle frame, and that frame's
 * success marks the bridge initialised and answers the pending connect call. A disconnect at any
 * step resets the bridge's GATT fields, and write results are posted to CallbackTask with their
 * GATT and status.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

import java.util.UUID;

import kotlin.Unit;

/**
 * The Coyote connection's GATT callback (kind 0, the only kind the bridge makes). Android calls
 * it on a binder thread, so everything is handed to the main thread, where the bridge lives.
 * Callbacks of a GATT other than the bridge's current one are ignored.
 */
public final class CoyoteGattCallback extends BluetoothGattCallback {
    public final CoyoteBleBridge bridge;

    public CoyoteGattCallback(CoyoteBleBridge bridge, int kind) {
        this.bridge = bridge;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        bridge.mainHandler.post(() -> {
            // Checked on the main thread, so a GATT replaced or cleared after this event was
            // posted is skipped too.
            if (bridge.gatt != gatt) {
                return;
            }
            // Disconnect is tested first, so a drop reported with a failure status still gets the
            // full teardown.
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                disconnected(gatt, status);
            } else if (status != BluetoothGatt.GATT_SUCCESS) {
                bridge.failConnection(StringUtil.concat(status, "Coyote connection failed (", ")"), "connect-failed");
            } else if (newState == BluetoothProfile.STATE_CONNECTED) {
                // Only a successful connected state starts discovery; states such as connecting
                // are ignored.
                discover(gatt);
            }
        });
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        bridge.mainHandler.post(() -> {
            if (bridge.gatt == gatt) {
                initialize(gatt, status);
            }
        });
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // No GATT check happens here: the GATT and status go on to CallbackTask on the main
        // thread.
        bridge.mainHandler.post(new CallbackTask(bridge, gatt, status));
    }

    @SuppressLint("MissingPermission")
    private void discover(BluetoothGatt gatt) {
        boolean started;
        try {
            // A false return and a SecurityException from a revoked permission both fail the
            // connection.
            started = gatt.discoverServices();
        } catch (SecurityException e) {
            BridgeLogger.INSTANCE.logError("CoyoteBleBridge", e);
            started = false;
        }
        if (!started) {
            bridge.failConnection("Could not discover the Coyote's services", "connect-failed");
        }
    }

    /**
     * Takes the strength characteristic, else the fallback write one, and writes an idle frame:
     * once that succeeds the Coyote is initialised at zero strength and the connect call answered.
     */
    private void initialize(BluetoothGatt gatt, int status) {
        BluetoothGattCharacteristic characteristic =
                find(gatt, CoyoteBleBridge.SERVICE_UUID, CoyoteBleBridge.STRENGTH_CHARACTERISTIC_UUID);
        // The fallback is tried only when the primary service or its strength characteristic is
        // absent.
        if (characteristic == null) {
            characteristic = find(gatt, CoyoteBleBridge.FALLBACK_SERVICE_UUID,
                    CoyoteBleBridge.FALLBACK_WRITE_CHARACTERISTIC_UUID);
        }
        // A failed discovery status fails the connection even when a characteristic was found.
        if (status != BluetoothGatt.GATT_SUCCESS || characteristic == null) {
            bridge.failConnection("The device offers no Coyote write characteristic", "connect-failed");
            return;
        }
        bridge.writeCharacteristic = characteristic;
        bridge.enqueueWrite(new WriteRequest(CoyoteBleBridge.buildIdleFrame(), null, () -> {
            bridge.initialized = true;
            if (bridge.connectResult != null) {
                bridge.connectResult.success(Boolean.TRUE);
            }
            // Cleared so the same connect call is never answered twice.
            bridge.connectResult = null;
            return Unit.INSTANCE;
        }, false));
    }

    private static BluetoothGattCharacteristic find(BluetoothGatt gatt, UUID service, UUID characteristic) {
        BluetoothGattService gattService = gatt.getService(service);
        return gattService != null ? gattService.getCharacteristic(characteristic) : null;
    }

    /** Clears the bridge, fails whatever waits on the connection and tells Dart. */
    @SuppressLint("MissingPermission")
    private void disconnected(BluetoothGatt gatt, int status) {
        Log.d("MotionStimCoyote", "Coyote disconnected");
        bridge.failConnection(StringUtil.concat(status, "Coyote disconnected (", ")"), "connect-failed");
        bridge.failPendingWrites("Coyote disconnected");
        // A SecurityException from close is only logged, so the fields below are still reset.
        try {
            gatt.close();
        } catch (SecurityException e) {
            BridgeLogger.INSTANCE.logError("CoyoteBleBridge", e);
        }
        // With gatt cleared, state and discovery callbacks already queued for the old GATT fail
        // the check above and do nothing.
        bridge.gatt = null;
        bridge.writeCharacteristic = null;
        // Reset so the next connection starts with no write marked in flight and must initialise
        // again.
        bridge.writeInFlight = false;
        bridge.initialized = false;
        bridge.resetState();
        bridge.sink.send("coyoteDisconnected", null, null);
    }
}
