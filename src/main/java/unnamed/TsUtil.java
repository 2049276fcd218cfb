package unnamed;

/**
 * MPEG-TS packet reading (ISO/IEC 13818-1).
 */
public final class TsUtil {
    private TsUtil() {
    }

    /**
     * The 33-bit PCR base (90 kHz) of the packet starting at start, or -9223372036854775807L when
     * the packet is on another PID, has no adaptation field, or its adaptation field has no PCR.
     */
    public static long readPcrFromPacket(ParsableByteArray packet, int start, int pcrPid) {
        byte[] d = packet.data;
        int pid = ((d[start + 1] & 0x1F) << 8) | (d[start + 2] & 0xFF);
        // adaptation_field_control bit 0x20; a field of fewer than 7 bytes has no room for a PCR
        if (pid != pcrPid || (d[start + 3] & 0x20) == 0 || (d[start + 4] & 0xFF) < 7 || (d[start + 5] & 0x10) == 0) {
            return -9223372036854775807L;
        }
        return ((d[start + 6] & 0xFFL) << 25) | ((d[start + 7] & 0xFFL) << 17) | ((d[start + 8] & 0xFFL) << 9)
                | ((d[start + 9] & 0xFFL) << 1) | ((d[start + 10] & 0xFFL) >> 7);
    }
}
