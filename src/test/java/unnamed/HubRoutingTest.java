/*
 * Checks that ResultRouter pairs responses with sinks by request method and path in either arrival
 * order, and that deliver ends a request. Also checks error-first delivery to a Subscriber and
 * attaching a listener to the first matching subscription. DispatchTask code 5 offers a response,
 * code 6 registers a sink, and CallbackTask code 7 delivers a final code.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HubRoutingTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets a fresh router and
     * sink.
     */
    private final ResultRouter router = new ResultRouter();
    private final ResponseSink sink = new ResponseSink();

    @Test
    public void earlyResponseWaitsForSinkOfSameKey() {
        BridgeResponse early = new BridgeResponse(200, "a");
        // Only method and path make the key: another body still finds the sink.
        new DispatchTask(router, null, new RequestSpec("GET", "/x", 1), early, 5).run();
        new DispatchTask(router, null, new RequestSpec("GET", "/x", 2), sink, 6).run();
        // No sink was registered for "/y", so this response never reaches the sink.
        new DispatchTask(router, null, new RequestSpec("GET", "/y", 3), new BridgeResponse(404, null), 5).run();
        assertEquals(Arrays.asList(early), sink.responses);
    }

    @Test
    public void deliverEndsTheRequest() {
        RequestSpec spec = new RequestSpec("PUT", "/z", null);
        new DispatchTask(router, null, spec, sink, 6).run();
        // Delivering sets the final code to 7 and ends the request, so the later response finds no
        // sink.
        new CallbackTask(router, null, spec, 7).run();
        new DispatchTask(router, null, spec, new BridgeResponse(200, null), 5).run();
        assertEquals(7, sink.finalCode);
        assertTrue(sink.responses.isEmpty());
    }

    @Test
    public void errorTakesPrecedenceOverResults() {
        List<Object> seen = new ArrayList<>();
        Subscriber subscriber = new Subscriber(new Subscriber.Listener() {
            public void onResult(List results) {
                seen.add(results);
            }

            public void onError(Throwable error) {
                seen.add(error);
            }
        });
        Throwable error = new Throwable();
        // A non-null error goes to onError and the results are dropped; with a null error the
        // results go to onResult.
        new DispatchTask(error, subscriber, Arrays.asList(1), 0).run();
        new DispatchTask(null, subscriber, Arrays.asList(2), 0).run();
        assertEquals(Arrays.asList(error, Arrays.asList(2)), seen);
    }

    @Test
    public void listenerGoesToFirstMatchingConnectedSubscription() {
        Connection first = new Connection();
        Connection second = new Connection();
        ArrayList<Subscription> subs = new ArrayList<>(Arrays.asList(
                new Subscription("other", new Connection()), new Subscription("cam", first), new Subscription("cam", second)));
        SubscriptionListener listener = new SubscriptionListener() { };
        // Skips the "other" subscription and attaches only to the first "cam" connection.
        new DispatchTask(subs, listener, "cam", 7).run();
        // A second attach throws inside the task and is swallowed.
        new DispatchTask(subs, listener, "cam", 7).run();
        // No subscription is named "none", so nothing is attached.
        new DispatchTask(subs, listener, "none", 7).run();
        assertEquals(Arrays.asList(listener), first.listeners);
        assertTrue(second.listeners.isEmpty());
    }
}
