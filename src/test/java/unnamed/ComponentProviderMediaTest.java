/*
 * Exercises ComponentProvider in two roles. As a seeker, it scans 188-byte transport packets for
 * PCR timestamps on one PID and returns a RetryPolicy of time, mode and byte offset. As an RTSP
 * helper, it builds, registers, sends and resends requests through an RtspClient. The packet and
 * input helpers lay out synthetic streams whose offsets the assertions compute by hand.
 */
package unnamed;

import static org.junit.Assert.*;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ComponentProviderMediaTest {
    /**
     * Long.MIN_VALUE + 1, expected as the time of every policy that carries only a byte offset.
     */
    private static final long NONE = -9223372036854775807L;

    /** A 188-byte packet on pid, with a PCR (90 kHz) unless pcr is negative. */
    private static byte[] packet(int pid, long pcr) {
        byte[] p = new byte[188];
        p[0] = 0x47;
        p[1] = (byte) (pid >> 8);
        p[2] = (byte) pid;
        // 0x30 means an adaptation field plus payload and 0x10 payload only, so a negative pcr
        // marks the packet as having no adaptation field although the PCR bytes below are still
        // written.
        p[3] = (byte) (pcr < 0 ? 0x10 : 0x30);
        // Adaptation field length 7 covers the flag byte and the following PCR bytes; 0x10 in the
        // next byte is the PCR flag.
        p[4] = 7;
        p[5] = 0x10;
        for (int i = 0; i < 5; i++) {
            // Shifting left by 7 puts the 33-bit base at the top of 40 bits, and the bytes come
            // from shifts 32, 24, 16, 8 and 0; for 90000 (1 s), 90000 << 7 = 0xAFC800, giving 00
            // 00 AF C8 00.
            p[6 + i] = (byte) ((pcr << 7) >> (32 - 8 * i));
        }
        return p;
    }

    private static ExtractorInput input(long position, byte[]... parts) {
        // Three leading zero bytes put the first packet off sync, so every expected offset adds 3
        // to the position.
        byte[] bytes = new byte[3 + parts.length * 188];
        for (int i = 0; i < parts.length; i++) {
            System.arraycopy(parts[i], 0, bytes, 3 + i * 188, 188);
        }
        return new ExtractorInput() {
            public long getPosition() { return position; }
            // The length ends at the last byte, so a scan that finds no later PCR ends at position
            // + 3 + 188 * packets.
            public long getLength() { return position + bytes.length; }
            // Offsets given to peekFully index into the local bytes, not the reported position.
            public void peekFully(int offset, int length, byte[] target) { System.arraycopy(bytes, offset, target, 0, length); }
        };
    }

    private static void assertPolicy(long time, int mode, long offset, RetryPolicy policy) {
        // Comparing lists reports all three fields at once when any one differs.
        assertEquals(Arrays.asList(time, mode, offset), Arrays.asList(policy.time, policy.mode, policy.offset));
    }

    @Test
    public void tsSeekFindsThePacketOfTheLastPcrBeforeTheTarget() {
        // With this adjuster, PCR 180000 comes out as 2_000_000 µs, so 90 kHz ticks map to
        // microseconds. Offset 1000 + 3 + 2 * 188 is the start of the third packet, the 1 s PCR,
        // because the 0x101 packet sits at index 1.
        ComponentProvider seeker = new ComponentProvider(0x100, new TimestampAdjuster(0));
        // PCRs at 0 s, 1 s and 2 s after 3 stray bytes, one packet on another PID in between.
        ExtractorInput input = input(1000, packet(0x100, 0), packet(0x101, 45000), packet(0x100, 90000), packet(0x100, 180000));
        // close enough: 1 s is within 100 ms before 1.05 s
        assertPolicy(NONE, 0, 1000 + 3 + 2 * 188, seeker.findSeekPosition(input, 1_050_000));
        // overshoot: 2 s passes 1.5 s, so the packet of 1 s
        assertPolicy(NONE, 0, 1000 + 3 + 2 * 188, seeker.findSeekPosition(input, 1_500_000));
        // every PCR before the target: the last one, and where the scan ended
        assertPolicy(2_000_000, -2, 1000 + 3 + 4 * 188, seeker.findSeekPosition(input, 9_000_000));
        // the first PCR already overshoots
        ComponentProvider late = new ComponentProvider(0x100, new TimestampAdjuster(5_000_000));
        // Mode -1 pairs the input position 1000 with the first PCR's adjusted time of 5 s, while
        // mode -2 above reports the last PCR and the scan end.
        assertPolicy(5_000_000, -1, 1000, late.findSeekPosition(input, 1_000_000));
        // no PCR on the PID
        assertSame(RetryPolicy.DEFAULT, seeker.findSeekPosition(input(0, packet(0x100, -1)), 0));
        // resetBuffer points the scratch buffer kept in extra at the shared empty array, leaving
        // nothing to read.
        seeker.resetBuffer();
        ParsableByteArray buffer = (ParsableByteArray) seeker.extra;
        assertSame(SortedArrays.EMPTY_BYTES, buffer.data);
        assertEquals(0, buffer.bytesLeft());
    }

    @Test
    public void rtspRequestsAreBuiltRegisteredSentAndResent() {
        List<NodeList> sent = new ArrayList<>();
        // Every written request lands in sent as its list of lines.
        RtspClient client = new RtspClient("ua", sent::add);
        client.sessionId = "s1";
        client.authInfo = new AuthInfo("Basic", null, null);
        client.credentials = new KeyValue("u", "p");
        ComponentProvider rtsp = new ComponentProvider(client);
        Uri uri = Uri.parse("rtsp://host/a");
        // Method code 3 builds an OPTIONS request. Headers come in the order CSeq, User-Agent,
        // Session, Authorization, then the caller's headers, ending with two empty lines.
        RtspResponse request = rtsp.buildRequest(3, "s1", Collections.singletonMap("Accept", "application/sdp"), uri);
        rtsp.sendRequest(request);
        // Sending also registers the request in the client's pending requests.
        assertSame(request, client.pendingRequests.get(0));
        // The Authorization line is built from authInfo and credentials, and CSeq starts at 0.
        assertEquals(Arrays.asList("OPTIONS rtsp://host/a RTSP/1.0", "CSeq: 0", "User-Agent: ua", "Session: s1",
                "Authorization: Basic dTpw", "Accept: application/sdp", "", ""), sent.get(0));
        // Resending rebuilds headers from the client's current state: the new session id appears,
        // Authorization is gone with authInfo null, and CSeq moves to 1.
        client.sessionId = "s2";
        client.authInfo = null;
        rtsp.resendWithHeaders();
        assertEquals(Arrays.asList("OPTIONS rtsp://host/a RTSP/1.0", "CSeq: 1", "User-Agent: ua", "Session: s2",
                "Accept: application/sdp", "", ""), sent.get(1));
        // A CSeq still pending is refused before it is sent.
        rtsp.index = 1;
        assertThrows(IllegalStateException.class, () -> rtsp.sendRequest(rtsp.buildRequest(3, null, Collections.emptyMap(), uri)));
        // The refused request is never written, so only two requests were sent.
        assertEquals(2, sent.size());
    }
}
