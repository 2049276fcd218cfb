package unnamed;

import io.flutter.plugin.common.MethodChannel;

/**
 * Native-to-Dart calls: invokes a method on the bridge's channel.
 */
public final class EventSink {
    public final MethodChannel channel;

    public EventSink(MethodChannel channel) {
        this.channel = channel;
    }

    public void send(String method, Object arguments, MethodChannel.Result callback) {
        channel.invokeMethod(method, arguments, callback);
    }
}
