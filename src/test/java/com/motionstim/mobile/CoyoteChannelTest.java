/*
 * Tests the activity's Coyote Bluetooth channel by sending method calls as Dart would and driving
 * Robolectric's adapter, scanner and GATT shadows. connect() starts connectCoyote, finds the
 * newest GATT opened on the device and wraps its callback in a Relay that sets each write's
 * status. It then offers one service with one write-without-response characteristic and reports
 * the connection, so each test can make writes succeed or fail. Each reply becomes one string: "ok
 * " plus the result, the error code, or "none". streaming() reaches the state in which frames are
 * accepted, and written() returns the last bytes the GATT shadow saw written.
 */
package com.motionstim.mobile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.CoyoteBleBridge.*;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanResult;
import android.os.Looper;
import android.provider.Settings;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothGatt;

/** The Coyote channel's jobs, called as Dart would, on Robolectric's Bluetooth shadows. */
@RunWith(RobolectricTestRunner.class)
public class CoyoteChannelTest {
    private static final String ADDRESS = "00:11:22:33:44:55";
    private final List<String> events = new ArrayList<>();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ShadowBluetoothGatt shadowGatt;
    /**
     * A new relay is installed on each connect().
     */
    private Relay relay;

    /** Stands between the GATT and the bridge's callback, reporting each write with `status`. */
    static final class Relay extends BluetoothGattCallback {
        final BluetoothGattCallback to;
        int status;
        int writes;

        Relay(BluetoothGattCallback to) {
            this.to = to;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int state) {
            to.onConnectionStateChange(gatt, status, state);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            to.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
            writes++;
            // Counts every write and forwards the test-chosen status instead of the real one.
            // Tests use this to make the initialisation write or a frame write fail (133) and to
            // count writes.
            to.onCharacteristicWrite(gatt, c, this.status);
        }
    }

    /**
     * value stays null until a reply arrives, which lets the scan test see a reply that is still
     * pending.
     */
    static final class Reply implements MethodChannel.Result {
        String value;

        public void success(Object result) {
            value = "ok " + result;
        }

        public void error(String code, String message, Object details) {
            // Keeps only the error code and drops the message.
            value = code;
        }

        public void notImplemented() {
            value = "none";
        }
    }

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Records every message the activity sends to Dart as "method args".
        messenger().setDartListener((channel, method, args, callback) -> events.add(method + " " + args));
    }

    @After
    public void stop() {
        // Skipped when a test has already destroyed the activity.
        if (!activity.isDestroyed()) controller.destroy();
    }

    private BinaryMessenger messenger() {
        return activity.getFlutterEngine().getDartExecutor();
    }

    /**
     * Does not run the looper, so several calls can be queued before any is handled, as
     * framesCarryTheBridgesClampedStrengthsAndSupersedeQueuedOnes needs.
     */
    private Reply send(String method, Object args) {
        Reply reply = new Reply();
        messenger().invokeFromDart(MainActivity.COYOTE_CHANNEL, method, args, reply);
        return reply;
    }

    private String call(String method, Object args) {
        Reply reply = send(method, args);
        // Idling for zero time runs the main-looper tasks already due, without moving the clock.
        idle(Duration.ZERO);
        return reply.value;
    }

    private static void idle(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    private void grant() {
        shadowOf(activity.getApplication()).grantPermissions(
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
    }

    private static BluetoothLeScanner scanner() {
        // The adapter is enabled before the scanner is taken. scanErrors disables it again to get
        // bluetooth-unavailable.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        return BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
    }

    private static BluetoothDevice device() {
        return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS);
    }

    /** connectCoyote on a device offering one write characteristic; writes report writeStatus. */
    private String connect(UUID service, UUID characteristic, int writeStatus) {
        grant();
        // Sent without idling first. The idle that follows lets the bridge open its GATT before
        // the test takes hold of it.
        Reply reply = send("connectCoyote", Map.of("address", ADDRESS));
        idle(Duration.ZERO);
        List<BluetoothGatt> gatts = shadowOf(device()).getBluetoothGatts();
        // Takes the newest GATT, because each connect() in connectErrors opens another on the same
        // device.
        shadowGatt = shadowOf(gatts.get(gatts.size() - 1));
        relay = new Relay(shadowGatt.getGattCallback());
        relay.status = writeStatus;
        // The relay goes in before the connection is reported, so the bridge's initialisation
        // write already passes through it.
        shadowGatt.setGattCallback(relay);
        BluetoothGattService gattService = new BluetoothGattService(service, 0);
        gattService.addCharacteristic(new BluetoothGattCharacteristic(characteristic,
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, 0));
        shadowGatt.addDiscoverableService(gattService);
        // Reported only after the service is added, so service discovery finds it. With a wrong
        // service UUID the reply is connect-failed, and a failing initialisation write gives
        // initialization-failed.
        shadowGatt.notifyConnection(ADDRESS);
        idle(Duration.ZERO);
        return reply.value;
    }

    /**
     * The channel carries bytes as a list of integers.
     */
    private static List<Integer> bytes(int... values) {
        List<Integer> list = new ArrayList<>();
        for (int value : values) list.add(value);
        return list;
    }

    private String configure(int limitA, int limitB, int intervalMs) {
        // Seven bytes: 0xbf, the two limits and four zeros, with the ramp interval passed
        // separately. configureWritesTheLimitsThenCommitsTheRampIntervalAndReadiesOutput shows
        // exactly these bytes being written.
        return call("configureCoyote", Map.of("bytes", bytes(0xbf, limitA, limitB, 0, 0, 0, 0),
                "autorampIntervalMs", intervalMs));
    }

    private String frame() {
        // A 20-byte frame. The 200s at indexes 2 and 3 never reach the device, because the tests
        // find the bridge's strengths written there.
        return call("sendCoyoteFrame", Map.of("bytes", bytes(0xb0, 15, 200, 200, 10, 10, 10, 10, 0, 0,
                0, 0, 10, 10, 10, 10, 0, 0, 0, 0)));
    }

    private byte[] written() {
        return shadowGatt.getLatestWrittenBytes();
    }

    /** Connected, configured with limits 100, strengths 50 and one frame sent: output runs. */
    private void streaming() {
        connect(SERVICE_UUID, STRENGTH_CHARACTERISTIC_UUID, 0);
        configure(100, 100, 4000);
        call("setCoyoteStrengths", Map.of("a", 50, "b", 50));
        assertEquals("ok true", frame());
    }

    @Test
    public void scanAsksForPermissionThenListsTheDevicesFoundIn8Seconds() {
        Reply reply = send("scanCoyotes", null);
        idle(Duration.ZERO);
        // The scan first asks for permission with request code 812 and replies only after the
        // result.
        assertEquals(812, shadowOf(activity).getLastRequestedPermission().requestCode);
        grant();
        shadowOf(device()).setName("47L");
        BluetoothLeScanner scanner = scanner();
        shadowOf(scanner).addScanResult(new ScanResult(device(), null, -40, 0L));
        // Grant results of 0 are PERMISSION_GRANTED. scanErrors passes -1, PERMISSION_DENIED.
        activity.onRequestPermissionsResult(812, new String[0], new int[] {0, 0});
        // The scan runs for 8000 ms: at 7999 ms there is no reply, and at 8000 ms the found device
        // is listed and the scan callback has been removed.
        idle(Duration.ofMillis(7999));
        assertNull(reply.value);
        idle(Duration.ofMillis(1));
        assertEquals("ok [{address=" + ADDRESS + ", name=47L}]", reply.value);
        assertTrue(shadowOf(scanner).getScanCallbacks().isEmpty());
    }

    @Test
    public void scanErrors() {
        Reply denied = send("scanCoyotes", null);
        idle(Duration.ZERO);
        activity.onRequestPermissionsResult(812, new String[0], new int[] {-1});
        assertEquals("permission-denied", denied.value);
        grant();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        assertEquals("bluetooth-unavailable", call("scanCoyotes", null));
    }

    @Test
    public void connectTakesTheStrengthCharacteristicAndInitialisesAtZero() {
        assertEquals("ok true", connect(SERVICE_UUID, STRENGTH_CHARACTERISTIC_UUID, 0));
        // Connecting writes the idle frame and tells Dart that both strengths are 0.
        assertArrayEquals(buildIdleFrame(), written());
        assertEquals("coyoteStrengths {a=0, b=0, strengthA=0, strengthB=0}", events.get(0));
    }

    @Test
    public void connectErrors() {
        // Checked before permission is granted.
        assertEquals("permission-denied", call("connectCoyote", Map.of("address", ADDRESS)));
        grant();
        // A blank address and one that is not a device address are both refused.
        assertEquals("invalid-device", call("connectCoyote", Map.of("address", " ")));
        assertEquals("invalid-device", call("connectCoyote", Map.of("address", "coyote")));
        assertEquals("connect-failed", connect(UUID.randomUUID(), STRENGTH_CHARACTERISTIC_UUID, 0));
        // Status 133 fails the idle-frame write made during initialisation.
        assertEquals("initialization-failed", connect(SERVICE_UUID, STRENGTH_CHARACTERISTIC_UUID, 133));
        assertEquals("ok true", connect(SERVICE_UUID, STRENGTH_CHARACTERISTIC_UUID, 0));
        assertEquals("already-connected", call("connectCoyote", Map.of("address", ADDRESS)));
    }

    @Test
    public void configureWritesTheLimitsThenCommitsTheRampIntervalAndReadiesOutput() {
        // The fallback service and characteristic also connect, but frames are refused until the
        // device has been configured.
        connect(FALLBACK_SERVICE_UUID, FALLBACK_WRITE_CHARACTERISTIC_UUID, 0);
        assertEquals("not-configured", frame());
        assertEquals("ok true", configure(100, 100, 1000));
        assertArrayEquals(new byte[] {(byte) 0xbf, 100, 100, 0, 0, 0, 0}, written());
        call("setCoyoteStrengths", Map.of("a", 10, "b", 20));
        // the autoramp keeps the committed 1000 ms; a step needs 1 s of streaming frames
        assertEquals("ok true", call("setCoyoteAutoramp", Map.of("running", true)));
        // Twenty-one frames 50 ms apart cover 1050 ms, enough for one 1000 ms autoramp step: A
        // goes from 10 to 11 and B from 20 to 21.
        for (int i = 0; i <= 20; i++) {
            frame();
            idle(Duration.ofMillis(50));
        }
        assertEquals(11, written()[2]);
        assertEquals(21, written()[3]);
        // 1.5 s without frames brings no further step, so A stays at 11.
        idle(Duration.ofMillis(1500));
        frame();
        assertEquals(11, written()[2]);
    }

    @Test
    public void framesCarryTheBridgesClampedStrengthsAndSupersedeQueuedOnes() {
        connect(SERVICE_UUID, STRENGTH_CHARACTERISTIC_UUID, 0);
        configure(100, 100, 4000);
        // 150 is accepted under a limit of 100. Strengths above 200 are refused, as
        // frameAndSettingErrors shows.
        assertEquals("ok true", call("setCoyoteStrengths", Map.of("a", 150, "b", 40)));
        // Lowering limit A to 60 clamps the stored 150 down to 60, which both the written frame
        // and the last strengths event show.
        configure(60, 100, 4000);
        List<Reply> replies = new ArrayList<>();
        // Three frames are queued before any is handled. The first is written, the second is
        // replaced by the third and answers superseded, and the third is written.
        for (int i = 0; i < 3; i++) {
            replies.add(send("sendCoyoteFrame", Map.of("bytes", bytes(0xb0, 0, 200, 200, 0, 0, 0, 0, 0, 0,
                    0, 0, 0, 0, 0, 0, 0, 0, 0, 0))));
        }
        idle(Duration.ZERO);
        assertEquals("ok true", replies.get(0).value);
        assertEquals("superseded", replies.get(1).value);
        assertEquals("ok true", replies.get(2).value);
        assertEquals(60, written()[2]);
        assertEquals(40, written()[3]);
        assertEquals("coyoteStrengths {a=60, b=40, strengthA=60, strengthB=40}",
                events.get(events.size() - 1));
    }

    @Test
    public void frameAndSettingErrors() {
        assertEquals("not-connected", call("setCoyoteStrengths", Map.of("a", 1, "b", 1)));
        // Before any connection, the autoramp answers inactive-ramp.
        assertEquals("inactive-ramp", call("setCoyoteAutoramp", Map.of("running", true)));
        connect(SERVICE_UUID, STRENGTH_CHARACTERISTIC_UUID, 0);
        assertEquals("invalid-strength", call("setCoyoteStrengths", Map.of("a", 201, "b", 1)));
        // A config of only three bytes is refused, and so is a limit of 201.
        assertEquals("invalid-config", call("configureCoyote", Map.of("bytes", bytes(0xbf, 1, 1))));
        assertEquals("invalid-config", configure(201, 1, 4000));
        // A 2000 ms interval is refused, while 1000 and 4000 ms are accepted elsewhere.
        assertEquals("invalid-config", configure(1, 1, 2000));
        configure(100, 100, 4000);
        assertEquals("invalid-frame", call("sendCoyoteFrame", Map.of("bytes", bytes(0xb0, 1))));
        // A 500 ms autoramp interval is refused.
        assertEquals("invalid-ramp", call("setCoyoteAutoramp", Map.of("intervalMs", 500)));
        // An unknown method gets notImplemented.
        assertEquals("none", call("pulse", null));
    }

    @Test
    public void failedWriteFailsOutputAndQueuesOneIdleFrameUnlessItWasTheRecoveryWrite() {
        streaming();
        relay.status = 133;
        int writes = relay.writes;
        assertEquals("write-failed", frame());
        // the frame, then one idle frame
        assertEquals(writes + 2, relay.writes);
        assertArrayEquals(buildIdleFrame(), written());
        // a failed write leaves the Coyote uninitialised: configuring no longer readies output
        relay.status = 0;
        // The reply is ok, but frames are still refused.
        assertEquals("ok true", configure(100, 100, 4000));
        assertEquals("not-configured", frame());

        // Disconnecting lets streaming() connect and set up output again from the start.
        shadowGatt.notifyDisconnection(ADDRESS);
        idle(Duration.ZERO);
        streaming();
        relay.status = 133;
        writes = relay.writes;
        assertEquals("write-failed", call("silenceCoyote", null));
        // Here the failing write was itself the idle frame, so only that one write is made.
        assertEquals(writes + 1, relay.writes);
    }

    @Test
    public void silenceAndZeroSendTheIdleFrame() {
        streaming();
        assertEquals("ok true", call("silenceCoyote", null));
        assertArrayEquals(buildIdleFrame(), written());
        // After silencing, the device is configured again before zeroing the strengths and again
        // before the next frame, whose strength A byte is then 0.
        configure(100, 100, 4000);
        assertEquals("ok true", call("zeroCoyoteStrengths", null));
        configure(100, 100, 4000);
        frame();
        assertEquals(0, written()[2]);
        // Answers null and starts the system's location settings screen.
        assertEquals("ok null", call("openLocationSettings", null));
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void disconnectSendsTheIdleFrameThenDisconnectsAndDestroyCloses() {
        streaming();
        // Disconnecting writes the idle frame, closes the GATT and tells Dart with
        // coyoteDisconnected. Later calls answer not-connected.
        assertEquals("ok true", call("disconnectCoyote", null));
        assertArrayEquals(buildIdleFrame(), written());
        assertTrue(shadowGatt.isClosed());
        assertEquals("coyoteDisconnected null", events.get(events.size() - 1));
        assertEquals("not-connected", call("setCoyoteStrengths", Map.of("a", 1, "b", 1)));
        connect(SERVICE_UUID, STRENGTH_CHARACTERISTIC_UUID, 0);
        // Destroying the activity closes the GATT of the fresh connection.
        controller.destroy();
        assertTrue(shadowGatt.isClosed());
    }
}
