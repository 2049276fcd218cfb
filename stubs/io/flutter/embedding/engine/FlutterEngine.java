/*
 * Stand-in for the Flutter embedding's engine, which no registry here serves: it owns the
 * messenger on which the app registers its channels, until it is destroyed.
 */
package io.flutter.embedding.engine;

import io.flutter.plugin.common.BinaryMessenger;

public class FlutterEngine {
    private final BinaryMessenger dartExecutor = new BinaryMessenger();

    public BinaryMessenger getDartExecutor() {
        return dartExecutor;
    }

    public void destroy() {
        dartExecutor.destroy();
    }
}
