// Stand-in for the media library's program-stream pack reader: the system clock reference (SCR,
// 90 kHz) in the pack header that starts at the buffer's position, just after the start code.
// The header's marker bits are checked; it returns TIME_UNSET when they or the bytes are missing.
// The position does not move.
package internal;

public class PackTimestamps {
	public static final long TIME_UNSET = -9223372036854775807L;

	public static long readTimestamp(PacketBuffer buffer) {
		if (buffer.bytesLeft() < 9) {
			return TIME_UNSET;
		}
		byte[] h = new byte[9];
		System.arraycopy(buffer.data, buffer.position(), h, 0, 9);
		boolean markers = (h[0] & 0xC4) == 0x44 && (h[2] & 0x04) != 0 && (h[4] & 0x04) != 0 && (h[5] & 0x01) != 0
				&& (h[8] & 0x03) == 0x03;
		if (!markers) {
			return TIME_UNSET;
		}
		return ((h[0] & 0x38L) << 27) | ((h[0] & 0x03L) << 28) | ((h[1] & 0xFFL) << 20) | ((h[2] & 0xF8L) << 12)
				| ((h[2] & 0x03L) << 13) | ((h[3] & 0xFFL) << 5) | ((h[4] & 0xF8L) >> 3);
	}
}
