/*
 * Static one-line wrappers over SurfaceControl, its Builder and Transaction, Surface, and
 * MediaCodec performance points. The Builder setters configure a SurfaceControl before it is
 * built. The transaction methods only queue layer and visibility changes, which take effect when
 * the caller applies that transaction.
 */
package unnamed;

import android.graphics.PixelFormat;
import android.media.MediaCodecInfo;
import android.view.Surface;
import android.view.SurfaceControl;

public abstract class SurfaceHelper {
	public static void show(SurfaceControl.Transaction transaction, SurfaceControl surface) {
		transaction.setVisibility(surface, true);
	}

	public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint720p60() {
		// Same as createPerformancePoint(1280, 720, 60).
		return new MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60);
	}

	public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(int width, int height, int frameRate) {
		return new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate);
	}

	public static Surface createSurface(SurfaceControl surface) {
		return new Surface(surface);
	}

	public static SurfaceControl.Builder createBuilder() {
		return new SurfaceControl.Builder();
	}

	public static SurfaceControl.Transaction createTransaction() {
		return new SurfaceControl.Transaction();
	}
	public static void noOp() {
	}
	public static void setRgbaFormat(SurfaceControl.Builder builder) {
		// Together with setTransparent, this pairs an alpha-carrying format with a non-opaque flag
		// so content underneath can show through.
		builder.setFormat(PixelFormat.RGBA_8888);
	}

	public static void setBufferSize(SurfaceControl.Builder builder, int width, int height) {
		builder.setBufferSize(width, height);
	}

	public static void hide(SurfaceControl.Transaction transaction, SurfaceControl surface) {
		transaction.setVisibility(surface, false);
	}

	public static void setOverlayName(SurfaceControl.Builder builder) {
		// Gives the overlay control a fixed debug name.
		builder.setName("Flutter Overlay Surface");
	}

	public static void setLayerAboveAll(SurfaceControl.Transaction transaction, SurfaceControl surface) {
		// Layer 1000 draws the surface above siblings under the same parent that have lower layer
		// values.
		transaction.setLayer(surface, 1000);
	}

	public static void setTransparent(SurfaceControl.Builder builder) {
		builder.setOpaque(false);
	}
}
