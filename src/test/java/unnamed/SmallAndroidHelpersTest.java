/*
 * Covers small static helpers: LogUtil's level and tag checks and its tag truncation by API level,
 * ParcelWriter's field header, size and value layout, and SurfaceHelper's builder and transaction
 * wrappers. Tests change the static log level and Build.VERSION.SDK_INT, and the After method
 * restores both for the next test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.os.Build;
import android.os.Parcel;
import android.util.Log;
import android.view.SurfaceControl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SmallAndroidHelpersTest {
    @After
    public void restore() {
        LogUtil.logLevel = Log.DEBUG;
        // SDK 35 is the level the surface test relies on.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
    }

    @Test
    public void logsWhenLevelOrTagAllows() {
        ShadowLog.setLoggable("Quiet", Log.ASSERT);
        // Logged because the DEBUG level allows warnings, even though the tag alone would not.
        LogUtil.logWarn("Quiet", "by level");
        LogUtil.logLevel = Log.ERROR;
        // The ERROR level and an ASSERT-only tag together drop the warning.
        LogUtil.logWarn("Quiet", "dropped");
        ShadowLog.setLoggable("Loud", Log.WARN);
        // The tag being loggable at WARN lets the message through despite the ERROR level.
        LogUtil.logWarn("Loud", "by tag");
        assertEquals(1, ShadowLog.getLogsForTag("Quiet").size());
        assertEquals("by tag", ShadowLog.getLogsForTag("Loud").get(0).msg);
    }

    @Test
    public void longTagsAreCutBelowApi26Only() {
        String tag = "abcdefghijklmnopqrstuvwxyz1234";
        // Thirty characters pass unchanged on API 35; on 25 they are cut to the first 23.
        assertEquals(tag, LogUtil.truncateTag(tag));
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
        assertEquals("abcdefghijklmnopqrstuvw", LogUtil.truncateTag(tag));
    }

    @Test
    public void parcelWriterWritesHeaderSizeAndValues() {
        Parcel parcel = Parcel.obtain();
        ParcelWriter.writeString(parcel, 5, "hi");
        ParcelWriter.writeString(parcel, 6, null);
        ParcelWriter.writeParcelableArray(parcel, 7, new Point[] {new Point(1, 2), null}, 0);
        int end = parcel.dataPosition();
        parcel.setDataPosition(0);
        // Each field starts with 0xFFFF in the high half and the field id in the low half,
        // followed by a separate size int.
        assertEquals(0xFFFF0005, parcel.readInt());
        int size = parcel.readInt();
        int start = parcel.dataPosition();
        assertEquals("hi", parcel.readString());
        // The size covers only the value bytes after the size int.
        assertEquals(size, parcel.dataPosition() - start);
        // The null string wrote nothing, so field 7 follows directly.
        assertEquals(0xFFFF0007, parcel.readInt());
        size = parcel.readInt();
        start = parcel.dataPosition();
        // Element count first, then each present element as its size and body, and 0 for the null
        // one.
        assertEquals(2, parcel.readInt());
        assertEquals(8, parcel.readInt()); // the element's size replaces its presence flag
        assertEquals(new Point(1, 2), Point.CREATOR.createFromParcel(parcel));
        assertEquals(0, parcel.readInt());
        assertEquals(end, parcel.dataPosition());
        // The array field's size spans the count, both elements and the null marker.
        assertEquals(size, end - start);
        parcel.recycle();
    }

    @Test
    public void surfaceHelperBuildsOverlayOnSdk35() {
        // Under the default SDK 35, the builder and transaction calls succeed and produce a valid
        // control.
        SurfaceControl.Builder builder = SurfaceHelper.createBuilder();
        SurfaceHelper.setOverlayName(builder);
        SurfaceHelper.setBufferSize(builder, 640, 480);
        SurfaceHelper.setRgbaFormat(builder);
        SurfaceHelper.setTransparent(builder);
        SurfaceControl control = builder.build();
        assertTrue(control.isValid());
        SurfaceControl.Transaction transaction = SurfaceHelper.createTransaction();
        SurfaceHelper.show(transaction, control);
        SurfaceHelper.setLayerAboveAll(transaction, control);
        SurfaceHelper.hide(transaction, control);
        transaction.apply();
        assertTrue(SurfaceHelper.createSurface(control).isValid());
        // The 720p60 shortcut equals the general factory called with 1280, 720 and 60.
        assertEquals(SurfaceHelper.createPerformancePoint(1280, 720, 60), SurfaceHelper.createPerformancePoint720p60());
    }
}
