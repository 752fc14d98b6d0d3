// Stand-in for the media library's byte helpers: peekInt reads a big-endian int without moving.
package internal;

public class ByteReader {
	public static int peekInt(byte[] data, int index) {
		return ((data[index] & 0xFF) << 24) | ((data[index + 1] & 0xFF) << 16) | ((data[index + 2] & 0xFF) << 8)
				| (data[index + 3] & 0xFF);
	}
}
