/*
 * Stand-in for usb-serial-for-android's CDC ACM driver (com.hoho.android.usbserial.driver), which
 * no registry here serves: each CDC data interface (class 10) with a bulk IN and a bulk OUT
 * endpoint is one port. Bytes move with bulk transfers on Android's UsbDeviceConnection (out) and
 * a queued UsbRequest on the IN endpoint (in); the line coding goes out as a control transfer.
 */
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbRequest;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class CdcAcmSerialDriver implements UsbSerialDriver {
    private final UsbDevice device;
    private final List<UsbSerialPort> ports = new ArrayList<>();

    public CdcAcmSerialDriver(UsbDevice device) {
        this.device = device;
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            UsbInterface data = device.getInterface(i);
            if (data.getInterfaceClass() == UsbConstants.USB_CLASS_CDC_DATA) {
                // The line coding goes to the communication interface just before the data one.
                UsbInterface before = i > 0 ? device.getInterface(i - 1) : data;
                ports.add(new Port(data, before.getInterfaceClass() == UsbConstants.USB_CLASS_COMM ? before.getId() : data.getId()));
            }
        }
    }

    @Override
    public UsbDevice getDevice() {
        return device;
    }

    @Override
    public List<UsbSerialPort> getPorts() {
        return ports;
    }

    private static final class Port implements UsbSerialPort {
        private final UsbInterface dataInterface;
        private final int controlIndex;
        private UsbDeviceConnection connection;
        private UsbEndpoint readEndpoint;
        private UsbEndpoint writeEndpoint;
        private UsbRequest readRequest;

        Port(UsbInterface dataInterface, int controlIndex) {
            this.dataInterface = dataInterface;
            this.controlIndex = controlIndex;
        }

        @Override
        public void open(UsbDeviceConnection connection) throws IOException {
            if (!connection.claimInterface(dataInterface, true)) {
                throw new IOException("Could not claim the data interface");
            }
            for (int i = 0; i < dataInterface.getEndpointCount(); i++) {
                UsbEndpoint endpoint = dataInterface.getEndpoint(i);
                if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                    if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                        readEndpoint = endpoint;
                    } else {
                        writeEndpoint = endpoint;
                    }
                }
            }
            if (readEndpoint == null || writeEndpoint == null) {
                throw new IOException("No bulk endpoints");
            }
            readRequest = new UsbRequest();
            readRequest.initialize(connection, readEndpoint);
            this.connection = connection;
        }

        /**
         * Stop-bit values other than 2 go out as one stop bit, and no value is range-checked here;
         * the library sends 1 for its 1.5-stop-bit value and throws IllegalArgumentException for
         * values it does not know.
         */
        @Override
        public void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException {
            // SET_LINE_CODING: the rate little-endian, then stop bits (0 is 1, 2 is 2), parity, data bits.
            byte[] coding = {(byte) baudRate, (byte) (baudRate >> 8), (byte) (baudRate >> 16), (byte) (baudRate >> 24),
                    (byte) (stopBits == 2 ? 2 : 0), (byte) parity, (byte) dataBits};
            if (connection.controlTransfer(0x21, 0x20, 0, controlIndex, coding, coding.length, 5000) < 0) {
                throw new IOException("Could not set the line coding");
            }
        }

        @Override
        public void write(byte[] src, int timeout) throws IOException {
            int sent = connection.bulkTransfer(writeEndpoint, src, src.length, timeout);
            if (sent < src.length) {
                throw new IOException(sent < 0 ? "Bulk transfer failed" : "Write timed out");
            }
        }

        /**
         * The timeout is ignored and the read always waits for a packet; the library bounds the
         * wait with a bulk transfer when the timeout is not 0.
         */
        @Override
        public int read(byte[] dest, int timeout) throws IOException {
            ByteBuffer buffer = ByteBuffer.wrap(dest, 0, Math.min(dest.length, readEndpoint.getMaxPacketSize()));
            if (!readRequest.queue(buffer)) {
                throw new IOException("Read failed");
            }
            if (connection.requestWait() != readRequest) {
                throw new IOException("Read failed");
            }
            return buffer.position();
        }

        @Override
        public void close() throws IOException {
            readRequest.close();
            connection.releaseInterface(dataInterface);
            connection.close();
        }
    }
}
