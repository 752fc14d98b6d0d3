// Stand-in for the media library's shared empty byte array.
package internal;

public class ByteArrays {
	public static final byte[] EMPTY = new byte[0];
}
