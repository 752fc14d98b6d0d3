// Stand-in for the media library's parsable byte array: data read from position up to limit.
package internal;

public class PacketBuffer {
	public byte[] data;
	public int position;
	public int limit;

	public PacketBuffer(int limit) {
		data = new byte[limit];
		this.limit = limit;
	}

	public PacketBuffer(byte[] data) {
		this.data = data;
		limit = data.length;
	}

	/**
	 * Starts again at 0 with room for limit bytes, keeping the array when it is large enough.
	 */
	public void reset(int limit) {
		if (data.length < limit) {
			data = new byte[limit];
		}
		resetData(data, limit);
	}

	public void resetData(byte[] data, int limit) {
		this.data = data;
		this.limit = limit;
		position = 0;
	}

	public int bytesLeft() {
		return limit - position;
	}

	public int position() {
		return position;
	}

	public int limit() {
		return limit;
	}

	public void setPosition(int position) {
		if (position < 0 || position > limit) {
			throw new IllegalArgumentException("Position " + position + " outside 0.." + limit);
		}
		this.position = position;
	}

	public void skip(int count) {
		setPosition(position + count);
	}

	public int readUnsignedByte() {
		return data[position++] & 0xFF;
	}

	public int readUnsignedShort() {
		return (readUnsignedByte() << 8) | readUnsignedByte();
	}

	public int readInt() {
		int value = ByteReader.peekInt(data, position);
		position += 4;
		return value;
	}
}
