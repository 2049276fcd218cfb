/*
 * Stand-in for flutter-webrtc's GetUserMediaImpl, which no registry here serves: its static
 * step a, which takes the result of the screen-capture permission request.
 */
package com.cloudwebrtc.webrtc;

import android.app.Activity;

public class GetUserMediaImpl {
    /**
     * The capture continues (onGranted runs) only for RESULT_OK.
     */
    public static void a(GetUserMediaImpl impl, Integer resultCode, Runnable onGranted) {
        if (resultCode != null && resultCode == Activity.RESULT_OK) {
            onGranted.run();
        }
    }
}
