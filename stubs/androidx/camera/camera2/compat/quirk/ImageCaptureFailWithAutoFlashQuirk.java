// Stands in for CameraX's androidx.camera.camera2.compat.quirk.ImageCaptureFailWithAutoFlashQuirk (no registry here serves
// CameraX): a marker whose class token and instances tell that the quirk applies.
package androidx.camera.camera2.compat.quirk;

public class ImageCaptureFailWithAutoFlashQuirk {
}
