/*
 * Runs DispatchTask against camera-side hosts, where the target, the arguments and the trailing
 * int pick what a run does. Outcomes are recorded in the shared seen list. The tests cover
 * choosing a runnable by a ready flag, applying a dynamic range or failing the callback, caching
 * session entries into a controller, and writing a key/value entry.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HubCameraTest {
    /**
     * Shared by the lambdas and the callback, so each test checks both what ran and in which
     * order.
     */
    private final List<Object> seen = new ArrayList<>();
    private final ResultCallback callback = new ResultCallback() {
        public void complete(Object value) {
            seen.add("done");
        }

        // Records only the message, so the assertion sees the thrown "closed".
        public void fail(Throwable error) {
            seen.add(error.getMessage());
        }
    };

    @Test
    public void readyFlagChoosesTheRunnable() {
        // A new GraphHost has ready unset, so code 8 runs the waiting runnable, while the session
        // with ready set runs its ready one under code 11.
        GraphHost graph = new GraphHost(null);
        SessionHost session = new SessionHost(null);
        session.ready = true;
        new DispatchTask(graph, (Runnable) () -> seen.add("g-ready"), (Runnable) () -> seen.add("g-wait"), 8).run();
        new DispatchTask(session, (Runnable) () -> seen.add("s-ready"), (Runnable) () -> seen.add("s-wait"), 11).run();
        assertEquals(Arrays.asList("g-wait", "s-ready"), seen);
    }

    @Test
    public void rangeIsAppliedOrTheCallbackFails() {
        DynamicRange hdr = new DynamicRange(3, 10);
        // The graph host passes the range to its consumer and then completes the callback. The
        // session host's consumer throws, and the task hands that exception to fail instead of
        // letting it escape.
        new DispatchTask(new GraphHost(range -> seen.add(range)), hdr, callback).run();
        new DispatchTask(new SessionHost(range -> {
            throw new IllegalStateException("closed");
        }), hdr, callback).run();
        assertEquals(Arrays.asList(hdr, "done", "closed"), seen);
    }

    @Test
    public void sessionEntryIsCachedAndControllerRefreshed() {
        SessionController controller = new SessionController(new SessionRegistry());
        SessionState state = new SessionState(controller);
        CameraSession camera = new CameraSession(new StateHolder(state));
        SessionEntry back = new SessionEntry("back");
        SessionEntry front = new SessionEntry("front");
        // Code 17 stores the selected id in the state and adds the session's entry to the
        // controller's visible list.
        new DispatchTask(camera, "1", new CallSession() {
            public SessionEntry getEntry() {
                return back;
            }

            public int getIndex() {
                return 2;
            }
        }, 17).run();
        new DispatchTask(camera, "0", new CallSession() {
            public SessionEntry getEntry() {
                return front;
            }
        }, 17).run();
        // A session without entry still stores its id, and the cache stays.
        new DispatchTask(camera, "9", new CallSession() { }, 17).run();
        assertEquals("9", state.selectedId);
        // The entries from the first two runs both remain, front ahead of back, and the refresh
        // flag ends cleared.
        assertEquals(Arrays.asList(front, back), controller.visible);
        assertFalse(controller.pendingRefresh);
    }

    @Test
    public void entryIsWritten() {
        EntryWriter writer = new EntryWriter();
        // Code 19 writes the entry as key name, a dot, the entry key, '=', the value and a
        // newline.
        new DispatchTask(writer, new EntryKey("audio"), new java.util.AbstractMap.SimpleEntry<>("gain", 3), 19).run();
        assertEquals("audio.gain=3\n", writer.out.toString());
    }
}
