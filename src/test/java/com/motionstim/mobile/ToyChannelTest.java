/*
 * Tests MainActivity's toy channel, which opens a link to a Handy over Bluetooth LE or to a USB
 * serial port, writes to it and forwards incoming data and disconnects to Dart. Calls go through
 * AwaitedReply with maps built from key and value pairs. The calls the activity makes back to Dart
 * are captured by a listener set in start and awaited by idling the main looper. Helpers build CDC
 * ACM devices in the USB shadow, report BLE advertisements to the active scan callback and advance
 * the clock to end a scan. Tests read toyLink's fields directly: its connection, output
 * characteristic, work handler and I/O executor.
 */
package com.motionstim.mobile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.os.Parcelable;

import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothGatt;

import unnamed.DeferredEventTask;

/** The toy channel's jobs, called as Dart would, on Robolectric's Bluetooth and USB shadows. */
@RunWith(RobolectricTestRunner.class)
public class ToyChannelTest {
    /**
     * The address reported as the Handy in scans and then opened; scanHandy lists it under the
     * name "Handy FW4 · " followed by this address.
     */
    private static final String HANDY = "00:11:22:33:44:55";
    /**
     * Each call the activity makes toward Dart on the toy channel, stored as a two-element list of
     * method name and arguments, in the order of arrival.
     */
    private final List<Object> events = new ArrayList<>();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private UsbManager usb;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        usb = (UsbManager) activity.getSystemService(Context.USB_SERVICE);
        // This listener takes the place of Dart: calls on other channels are ignored and the
        // callback is never used, so only the recorded events count.
        activity.getFlutterEngine().getDartExecutor().setDartListener((channel, method, args, callback) -> {
            if (channel.equals(MainActivity.TOY_CHANNEL)) {
                events.add(List.of(method, args));
            }
        });
    }

    @After
    public void finish() {
        // errorsAnswerWithTheirCode destroys the activity itself, so teardown only runs the
        // lifecycle when the activity is still alive.
        if (!activity.isDestroyed()) controller.pause().stop().destroy();
    }

    /**
     * Arguments come as alternating keys and values, e.g. send("open", "id", "u1", "baud", 9600)
     * gives {id=u1, baud=9600}. An odd count fails on pairs[i + 1], and a call with no pairs still
     * sends an empty map, not null.
     */
    private AwaitedReply send(String method, Object... pairs) {
        Map<String, Object> args = new java.util.HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            args.put((String) pairs[i], pairs[i + 1]);
        }
        return AwaitedReply.call(activity, MainActivity.TOY_CHANNEL, method, args);
    }

    private AwaitedReply call(String method, Object... pairs) throws InterruptedException {
        return send(method, pairs).await();
    }

    /**
     * The listener is reached only once the main looper runs the posted call, so each round idles
     * it. After 500 rounds of 10 ms the count is asserted exactly, so an extra event fails as
     * surely as a missing one.
     */
    private void awaitEvents(int n) throws InterruptedException {
        for (int i = 0; i < 500 && events.size() < n; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(n, events.size());
    }

    /** A CDC ACM device (Robolectric gives it id 0) with `ports` data interfaces, each with 4-byte IN packets. */
    private UsbDevice usbDevice(boolean permitted, int ports) {
        // Each port takes two interfaces: for ports = 2 that is four, control 0 and data 1 for
        // port 0, then control 2 and data 3 for port 1.
        Parcelable[] interfaces = new Parcelable[ports * 2];
        for (int i = 0; i < ports; i++) {
            interfaces[2 * i] = new UsbInterface(2 * i, 0, null, 2, 2, 1);
            UsbInterface data = new UsbInterface(2 * i + 1, 0, null, 10, 0, 0);
            // An endpoint address with the 0x80 bit set is IN, so port i gets IN endpoint 0x81 + i
            // with 4-byte packets and OUT endpoint 0x01 + i with 64-byte packets.
            data.setEndpoints(new Parcelable[] {new UsbEndpoint(0x81 + i, 2, 4, 0), new UsbEndpoint(0x01 + i, 2, 64, 0)});
            interfaces[2 * i + 1] = data;
        }
        UsbConfiguration configuration = new UsbConfiguration(1, null, 0, 0);
        configuration.setInterfaces(interfaces);
        UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/002", 1, 2, 2, 0, 0, "m", "p", "1",
                new UsbConfiguration[] {configuration}, "s", false, false, false, false, false).build(new IUsbSerialReader.Default());
        // A device can be added again, which lets openUsb run twice in one test; permitted decides
        // whether open must wait for the permission broadcast.
        shadowOf(usb).addOrUpdateUsbDevice(device, permitted);
        return device;
    }

    private UsbDeviceConnection openUsb(String id) throws InterruptedException {
        usbDevice(true, 1);
        // 9600 is a baud rate the link accepts, unlike 1234 in errorsAnswerWithTheirCode; because
        // the device is already permitted, open answers at once.
        assertNull(call("open", "id", id, "device", 0, "baud", 9600).code);
        return (UsbDeviceConnection) activity.toyLink.connection;
    }

    private void allowNearbyDevices() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
    }

    private void report(String address, String name) throws InterruptedException {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The scan callback appears only once the scan has started on the channel's side, so this
        // waits up to 500 × 10 ms for it.
        for (int i = 0; i < 500 && shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty(); i++) {
            Thread.sleep(10);
        }
        ScanCallback callback = shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().iterator().next();
        // This is one advertising structure: a length byte counting the type byte and the name,
        // the type 9, then the name bytes; for "Handy" that is [6, 9, 'H', 'a', 'n', 'd', 'y'].
        byte[] record = new byte[name.length() + 2];
        record[0] = (byte) (name.length() + 1);
        record[1] = 9;
        System.arraycopy(name.getBytes(), 0, record, 2, name.length());
        callback.onScanResult(1, new ScanResult(adapter.getRemoteDevice(address), ScanRecord.parseFromBytes(record), -50, 0));
    }

    private AwaitedReply endScan(AwaitedReply reply) throws InterruptedException {
        // Moving the main looper's clock forward five seconds lets a running scan reach its end
        // and answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return reply.await();
    }

    @Test
    public void usbDevicesListsEachPort() throws Exception {
        usbDevice(true, 2);
        // Ports are numbered from 0 in the map but from 1 in the name; device 0 is the id
        // Robolectric gives the only device.
        assertEquals(List.of(Map.of("device", 0, "port", 0, "name", "CdcAcmSerialDriver · USB 0 / 1"),
                Map.of("device", 0, "port", 1, "name", "CdcAcmSerialDriver · USB 0 / 2")), call("usbDevices").value);
    }

    @Test
    public void scanAsksForNearbyDevicesThenListsTheHandys() throws Exception {
        AwaitedReply reply = send("scanHandy");
        // Without BLUETOOTH_SCAN and BLUETOOTH_CONNECT granted, the scan asks for them first, so
        // this idles until that request shows up.
        for (int i = 0; i < 500 && shadowOf(activity).getLastRequestedPermission() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(4821, shadowOf(activity).getLastRequestedPermission().requestCode);
        allowNearbyDevices();
        // Both permissions are granted in the shadow before the result arrives, and the zeros in
        // the result array are PERMISSION_GRANTED.
        activity.onRequestPermissionsResult(4821, new String[0], new int[] {0, 0});
        report(HANDY, "Handy");
        // This second device advertises another name, and only the Handy makes it into the answer.
        report("00:11:22:33:44:66", "Other");
        // A second scan ends the first, which answers with what it found.
        AwaitedReply second = send("scanHandy");
        assertEquals(List.of(Map.of("address", HANDY, "name", "Handy FW4 · " + HANDY)), reply.await().value);
        // The second scan sees no advertisement and answers an empty list once the clock runs out.
        assertEquals(List.of(), endScan(second).value);
    }

    @Test
    public void handyOpensOverGattWritesAndForwardsData() throws Exception {
        allowNearbyDevices();
        AwaitedReply scanned = send("scanHandy");
        report(HANDY, "Handy");
        endScan(scanned);
        AwaitedReply open = send("open", "id", "h1", "kind", "handy", "address", HANDY);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(HANDY);
        // The GATT connection is made off the test thread, so this polls for up to 5 s until the
        // shadow device holds it.
        for (int i = 0; i < 500 && shadowOf(device).getBluetoothGatts().isEmpty(); i++) {
            Thread.sleep(10);
        }
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        ShadowBluetoothGatt shadowGatt = shadowOf(gatt);
        // A generic service first, whose writable characteristic is not the output.
        BluetoothGattService generic = new BluetoothGattService(UUID.fromString("00001800-0000-1000-8000-00805f9b34fb"), 0);
        // Property 8 is PROPERTY_WRITE and permission 16 is PERMISSION_WRITE, the same flags as
        // the output below, so the flags alone do not mark which characteristic is the output.
        generic.addCharacteristic(new BluetoothGattCharacteristic(UUID.randomUUID(), 8, 16));
        BluetoothGattService own = new BluetoothGattService(UUID.randomUUID(), 0);
        BluetoothGattCharacteristic output = new BluetoothGattCharacteristic(UUID.randomUUID(), 8, 16);
        // The input has property 16, PROPERTY_NOTIFY, and one descriptor; notification on it is
        // allowed below, so the shadow accepts enabling it.
        BluetoothGattCharacteristic input = new BluetoothGattCharacteristic(UUID.randomUUID(), 16, 1);
        input.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), 16));
        own.addCharacteristic(output);
        own.addCharacteristic(input);
        shadowGatt.addDiscoverableService(generic);
        shadowGatt.addDiscoverableService(own);
        shadowGatt.allowCharacteristicNotification(input);
        // The connection is reported last, after both services are in place; the open reply
        // completes only after it.
        shadowGatt.notifyConnection(HANDY);
        assertNull(open.await().code);
        assertEquals(output, activity.toyLink.outputCharacteristic);

        assertNull(call("write", "id", "h1", "data", new byte[] {1, 2}).code);
        assertArrayEquals(new byte[] {1, 2}, shadowGatt.getLatestWrittenBytes());
        // On the Handy link 129 bytes are refused, while the USB link takes up to 1024.
        assertEquals("INVALID_DEVICE", call("write", "id", "h1", "data", new byte[129]).code);

        input.setValue(new byte[] {9});
        // Delivering a characteristic change by hand yields one data event that carries the link
        // id and the new value.
        shadowGatt.getGattCallback().onCharacteristicChanged(gatt, input);
        awaitEvents(1);
        List<?> event = (List<?>) events.get(0);
        assertEquals("data", event.get(0));
        assertEquals("h1", ((Map<?, ?>) event.get(1)).get("id"));
        assertArrayEquals(new byte[] {9}, (byte[]) ((Map<?, ?>) event.get(1)).get("data"));
    }

    @Test
    public void usbOpensAfterPermissionWritesAndForwardsData() throws Exception {
        UsbDevice device = usbDevice(false, 1);
        AwaitedReply open = send("open", "id", "u1", "device", 0, "baud", 9600);
        // Open stays pending until the broadcast on the action packageName +
        // ".TOY_USB_PERMISSION", sent only to this package with EXTRA_PERMISSION_GRANTED true,
        // arrives.
        usb.grantPermission(device);
        activity.sendBroadcast(new Intent(activity.getPackageName() + ".TOY_USB_PERMISSION").setPackage(activity.getPackageName())
                .putExtra(UsbManager.EXTRA_DEVICE, device).putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true));
        assertNull(open.await().code);
        UsbDeviceConnection connection = (UsbDeviceConnection) activity.toyLink.connection;

        assertNull(call("write", "id", "u1", "data", new byte[] {1, 2, 3}).code);
        byte[] sent = new byte[3];
        // Written bytes come out of the shadow connection's outgoing stream in the order they were
        // sent.
        shadowOf(connection).getOutgoingDataStream().read(sent);
        assertArrayEquals(new byte[] {1, 2, 3}, sent);

        // Four bytes fill one IN packet of the endpoint's size and arrive as a single data event.
        shadowOf(connection).writeIncomingData(new byte[] {5, 6, 7, 8});
        awaitEvents(1);
        Map<?, ?> data = (Map<?, ?>) ((List<?>) events.get(0)).get(1);
        assertEquals("u1", data.get("id"));
        assertArrayEquals(new byte[] {5, 6, 7, 8}, (byte[]) data.get("data"));
    }

    @Test
    public void closeDisconnectsOnlyTheMatchingLink() throws Exception {
        openUsb("u1");
        // A close for an unknown id answers without error and leaves u1 open, as the
        // ALREADY_CONNECTED answer to a second open shows.
        assertNull(call("close", "id", "other").code);
        assertEquals("ALREADY_CONNECTED", call("open", "id", "u2", "device", 0).code);
        assertNull(call("close", "id", "u1").code);
        assertNull(activity.toyLink.connection);
        // After the matching close the link holds no connection, so writes to its old id are
        // refused.
        assertEquals("INVALID_DEVICE", call("write", "id", "u1", "data", new byte[] {1}).code);
    }

    @Test
    public void errorsAnswerWithTheirCode() throws Exception {
        // A missing id, a baud of 1234, a device id with no device, and a Handy never seen in a
        // scan each answer INVALID_DEVICE.
        assertEquals("INVALID_DEVICE", call("open", "kind", "usb").code);
        assertEquals("INVALID_DEVICE", call("open", "id", "x", "device", 0, "baud", 1234).code);
        assertEquals("INVALID_DEVICE", call("open", "id", "x", "device", 7).code);
        assertEquals("INVALID_DEVICE", call("open", "id", "x", "kind", "handy", "address", HANDY).code);

        UsbDeviceConnection connection = openUsb("u1");
        assertEquals("INVALID_DEVICE", call("write", "id", "u1", "data", new byte[0]).code);
        // Write sizes on this link must lie between 1 and 1024 bytes.
        assertEquals("INVALID_DEVICE", call("write", "id", "u1", "data", new byte[1025]).code);
        // The first write fills the shadow's 1024-byte pipe, so the second stays pending.
        assertNull(call("write", "id", "u1", "data", new byte[1024]).code);
        AwaitedReply pending = send("write", "id", "u1", "data", new byte[] {1});
        // Only one write may be outstanding, so a third write while the second is still waiting is
        // refused rather than queued.
        assertEquals("INVALID_DEVICE", call("write", "id", "u1", "data", new byte[] {2}).code);
        InputStream out = shadowOf(connection).getOutgoingDataStream();
        // Reading 1025 bytes drains the 1024-byte write and the waiting one-byte write, which then
        // completes.
        out.readNBytes(1025);
        assertNull(pending.await().code);

        AwaitedReply denied = send("scanHandy");
        shadowOf(Looper.getMainLooper()).idle();
        // -1 is PERMISSION_DENIED, and the scan fails with PERMISSION_DENIED.
        activity.onRequestPermissionsResult(4821, new String[0], new int[] {-1});
        assertEquals("PERMISSION_DENIED", denied.await().code);

        controller.pause().stop().destroy();
        // After destroy the channel still answers, with DISCONNECTED.
        assertEquals("DISCONNECTED", call("usbDevices").code);
        // close() ends the work thread and the I/O executor (the port's reader included).
        Thread work = activity.toyLink.workHandler.getLooper().getThread();
        work.join(5000);
        assertFalse(work.isAlive());
        assertTrue(activity.toyLink.ioExecutor.awaitTermination(5, TimeUnit.SECONDS));
    }

    @Test
    public void timeoutsFailOnlyTheCurrentLink() throws Exception {
        UsbDeviceConnection connection = openUsb("u1");
        // A task naming the id u0, which is not open, runs on the work thread first; the write on
        // u1 that follows still succeeds.
        activity.toyLink.workHandler.post(new DeferredEventTask(activity.toyLink, "u0", 0));
        assertNull(call("write", "id", "u1", "data", new byte[] {1}).code);
        // The shadow's pipe refuses writes once the thread that last read it has ended.
        Thread reader = new Thread(new FutureTask<>(() -> shadowOf(connection).getOutgoingDataStream().read()));
        reader.start();
        reader.join();
        // When the write fails it answers OUTPUT_FAILED, and the link also reports itself to Dart
        // as disconnected with the same reason.
        assertEquals("OUTPUT_FAILED", call("write", "id", "u1", "data", new byte[] {2}).code);
        awaitEvents(1);
        assertEquals(List.of("disconnected", Map.of("id", "u1", "reason", "OUTPUT_FAILED")), events.get(0));

        openUsb("u2");
        // A task naming u2 while u2 is open produces the second event, a disconnect with reason
        // DISCONNECTED.
        activity.toyLink.workHandler.post(new DeferredEventTask(activity.toyLink, "u2", 1));
        awaitEvents(2);
        assertEquals(List.of("disconnected", Map.of("id", "u2", "reason", "DISCONNECTED")), events.get(1));
    }
}
