/*
 * Stand-in for usb-serial-for-android's UsbSerialPort (com.hoho.android.usbserial.driver), which
 * no registry here serves: one port of a serial device, opened on a UsbDeviceConnection.
 */
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDeviceConnection;

import java.io.IOException;

public interface UsbSerialPort {
    void open(UsbDeviceConnection connection) throws IOException;

    /** stopBits 1 or 2; parity 0 is none. */
    void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException;

    /** Throws when not all bytes went out within timeout ms. */
    void write(byte[] src, int timeout) throws IOException;

    /** Reads up to one packet into dest, waiting until it arrives (the only timeout used is 0). */
    int read(byte[] dest, int timeout) throws IOException;

    /** Closes the port and its connection; a blocked read then throws. */
    void close() throws IOException;
}
