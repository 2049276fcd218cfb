package unnamed;

import com.hoho.android.usbserial.driver.UsbSerialPort;
import io.flutter.plugin.common.MethodChannel;

import java.io.IOException;

/**
 * Writes one block to the toy link's serial port on its I/O executor. Completion goes back to the
 * work thread as DispatchTask id 23; a failed or timed-out write fails the link written to
 * (DeferredEventTask mode 0, OUTPUT_FAILED).
 */
public final class SerialWriteTask implements Runnable {
    public final UsbSerialPort port;
    public final byte[] data;
    public final ToyLink link;
    public final String linkId;
    public final MethodChannel.Result result;

    public SerialWriteTask(UsbSerialPort port, byte[] data, ToyLink link, String linkId, MethodChannel.Result result) {
        this.port = port;
        this.data = data;
        this.link = link;
        this.linkId = linkId;
        this.result = result;
    }

    @Override
    public void run() {
        try {
            port.write(data, ToyLink.WRITE_TIMEOUT_MILLIS);
            link.workHandler.post(new DispatchTask(link, linkId, result, 23));
        } catch (IOException e) {
            BridgeLogger.INSTANCE.logError("ToyLinkBridge", e);
            link.workHandler.post(new DeferredEventTask(link, linkId, 0));
        }
    }
}
