package com.motionstim.mobile;

import devicekeystore.AndroidKeyStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs MainActivity under Robolectric, the Android host, and prints each channel it
 * registered. Run with `mvn -q test -Dtest=Launcher`.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() {
        // The device's keystore, which this host lacks, stood in as the phone would provide it.
        AndroidKeyStoreProvider.install();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (String channel : activity.getFlutterEngine().getDartExecutor().channels()) {
            System.out.println("channel " + channel);
        }
    }
}
