/*
 * Stand-in for flutter-webrtc's GetUserMediaImpl, which no registry here serves: its static
 * step a, which takes the result of the screen-capture permission request.
 */
package com.cloudwebrtc.webrtc;

import android.app.Activity;

public class GetUserMediaImpl {
    public Integer captureResultCode;
    public boolean captureDenied;

    /**
     * Keeps the result code; the capture continues (onGranted runs) only for RESULT_OK.
     */
    public static void a(GetUserMediaImpl impl, Integer resultCode, Runnable onGranted) {
        impl.captureResultCode = resultCode;
        impl.captureDenied = resultCode == null || resultCode != Activity.RESULT_OK;
        if (!impl.captureDenied) {
            onGranted.run();
        }
    }
}
