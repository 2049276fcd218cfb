/*
 * Defers one of five callbacks as a Runnable, with kind choosing the branch in run and the types
 * of receiver and argument depending on that kind. Kind 0 passes a request result to a
 * ResultRouter. Kind 1 finishes a Coyote BLE write and moves its queue on. Kind 2 forwards a
 * message to a HandlerRelay callback, and kind 3 notifies a set of listener holders. Any other
 * kind handles a permission result for a ToyLink. The casts in run hold only if the constructor
 * used matches the kind.
 */
package unnamed;

import android.bluetooth.BluetoothGatt;
import android.content.pm.PackageManager;

import io.flutter.plugin.common.MethodChannel;

import java.util.concurrent.CopyOnWriteArraySet;

public final class CallbackTask implements Runnable {
    /**
     * Selects the branch in run: the two specific constructors fix it at 0 or 1, and the
     * four-argument constructor takes it from the caller.
     */
    public final int kind;
    public final Object receiver;
    public final int code;
    public final Object argument;

    /**
     * Kind 0: run derives the key from requestSpec only when it executes.
     */
    public CallbackTask(ResultRouter resultRouter, RequestKey requestKey, RequestSpec requestSpec, int code) {
        this.kind = 0;
        this.receiver = resultRouter;
        this.argument = requestSpec;
        this.code = code;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ((ResultRouter) this.receiver).deliver(RequestKey.of((RequestSpec) this.argument), this.code);
                return;
            case 1: {
                CoyoteBleBridge bridge = (CoyoteBleBridge) this.receiver;
                BluetoothGatt gatt = (BluetoothGatt) this.argument;
                int status = this.code;
                // A completion from a GATT other than the bridge's current one is dropped, so the
                // queue and writeInFlight stay untouched.
                if (bridge.gatt != gatt) {
                    return;
                }
                // The result belongs to the oldest queued write; an empty queue gives null, and
                // writeInFlight is cleared either way so sendNextWrite can send.
                WriteRequest write = bridge.commandQueue.isEmpty() ? null : bridge.commandQueue.removeFirst();
                bridge.writeInFlight = false;
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    byte[] data = write != null ? write.bytes : null;
                    // 0xB0 frames carry the channel strengths in bytes 2 and 3
                    if (data != null && data.length > 0 && (data[0] & 0xff) == 176) {
                        int channelA = data.length > 2 ? data[2] & 0xff : 0;
                        int channelB = data.length > 3 ? data[3] & 0xff : 0;
                        // Output counts as active when either channel is above zero, e.g. byte 2 =
                        // 0 and byte 3 = 5 give true.
                        bridge.outputActive = channelA > 0 || channelB > 0;
                        KeyValue[] entries = new KeyValue[] {
                            new KeyValue("a", Integer.valueOf(data[2] & 0xff)),
                            new KeyValue("b", Integer.valueOf(data[3] & 0xff)),
                            new KeyValue("strengthA", bridge.strengthA),
                            new KeyValue("strengthB", bridge.strengthB)
                        };
                        // Sends the frame's channel values together with the bridge's own
                        // strengthA and strengthB fields.
                        bridge.sink.send("coyoteStrengths", MapBuilders.mapOf(entries), null);
                    }
                    // Callbacks run before sendNextWrite, so the next write starts only after this one
                    // is acknowledged.
                    if (write != null && write.onWritten != null) {
                        write.onWritten.invoke();
                    }
                    if (write != null && write.callback != null) {
                        write.callback.success(Boolean.TRUE);
                    }
                    bridge.sendNextWrite();
                } else {
                    // A failed write marks the device as not initialized, and a connect still
                    // waiting for its result is failed as an initialization failure.
                    bridge.initialized = false;
                    if (write != null && write.callback != null) {
                        write.callback.error("write-failed", StringUtil.concat(status, "Coyote BLE write failed (", ")"), null);
                    }
                    if (bridge.connectResult != null) {
                        bridge.failConnection("Could not initialize Coyote at zero strength", "initialization-failed");
                    }
                    // failPendingWrites clears outputActive, so it is read before.
                    boolean wasActive = bridge.outputActive;
                    bridge.failPendingWrites("Coyote BLE write failed");
                    // If output was active, an idle frame is queued to stop it, unless the failed
                    // write was itself a ramp write.
                    if (wasActive && (write == null || !write.rampWrite)) {
                        bridge.enqueueWrite(new WriteRequest(CoyoteBleBridge.buildIdleFrame(), null, null, 4));
                    }
                }
                return;
            }
            case 2:
                ((HandlerRelay) this.receiver).callback.onMessage(this.code, this.argument);
                return;
            case 3:
                // Iterating the copy-on-write set walks a snapshot, so holders added or removed
                // during dispatch cause no ConcurrentModificationException.
                CopyOnWriteArraySet<ListenerHolder> listeners = (CopyOnWriteArraySet<ListenerHolder>) this.receiver;
                int flag = this.code;
                ListenerEvent event = (ListenerEvent) this.argument;
                for (ListenerHolder holder : listeners) {
                    if (!holder.released) {
                        // A code of -1 means there is no flag to record; the holder is still
                        // marked for flush and still receives the event.
                        if (flag != -1) {
                            holder.flags.add(flag);
                        }
                        holder.pendingFlush = true;
                        event.dispatch(holder.listener);
                    }
                }
                return;
            default: {
                ToyLink link = (ToyLink) this.receiver;
                int requestCode = this.code;
                int[] grantResults = (int[]) this.argument;
                // 4821 is the request code of the nearby-devices permission request
                if (!link.closed && requestCode == 4821) {
                    // An empty result array counts as not granted, so the denial path runs.
                    boolean allGranted = grantResults.length != 0;
                    for (int result : grantResults) {
                        if (result != PackageManager.PERMISSION_GRANTED) {
                            allGranted = false;
                            break;
                        }
                    }
                    if (allGranted) {
                        link.onPermissionsGranted();
                        return;
                    }
                    MethodChannel.Result reply = link.pendingPermissionReply;
                    if (reply != null) {
                        reply.error("PERMISSION_DENIED", "Allow Nearby devices to find Handy", null);
                    }
                    // The grant path returns before this line and leaves pendingPermissionReply
                    // set; after a denial it is cleared so the reply is answered once.
                    link.pendingPermissionReply = null;
                }
                return;
            }
        }
    }

    /**
     * General constructor for kinds 2, 3 and the permission branch; note that code comes before
     * kind in its arguments.
     */
    public CallbackTask(int code, int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.code = code;
        this.argument = argument;
    }

    public CallbackTask(CoyoteBleBridge coyoteBleBridge, BluetoothGatt bluetoothGatt, int code) {
        this.kind = 1;
        this.receiver = coyoteBleBridge;
        this.argument = bluetoothGatt;
        this.code = code;
    }
}
