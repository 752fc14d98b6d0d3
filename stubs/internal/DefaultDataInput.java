// Stand-in for the media library's default extractor input, over bytes held in memory: the
// stream's bytes from position on.
package internal;

public class DefaultDataInput implements DataInput {
	public final byte[] stream;
	public long position;

	public DefaultDataInput(byte[] stream, long position) {
		this.stream = stream;
		this.position = position;
	}

	@Override
	public long getPosition() {
		return position;
	}

	@Override
	public long getLength() {
		return stream.length;
	}

	/**
	 * Copies length bytes from the position without moving it. Past the end it fails, or with
	 * allowEndOfInput returns false.
	 */
	public boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) {
		// Unlike the media library, each peek here restarts at position, and running past the end
		// throws IllegalStateException rather than EOFException.
		if (position + length > stream.length) {
			if (allowEndOfInput) {
				return false;
			}
			throw new IllegalStateException("Peek past the end of input");
		}
		System.arraycopy(stream, (int) position, target, offset, length);
		return true;
	}
}
