// Stand-in for the media library's CEA-608/708 helper. After the ATSC user data header the buffer
// holds a flags byte (bit 6: caption data present, bits 0-4: the count of 3-byte caption
// packets) and a reserved byte, then the packets, which each track gets as one key-frame sample.
package internal;

public class CaptionReader {
	public static void consume(long timeUs, PacketBuffer buffer, TrackSink[] tracks) {
		int flags = buffer.readUnsignedByte();
		if ((flags & 0x40) == 0) {
			return;
		}
		buffer.skip(1);
		int size = (flags & 0x1F) * 3;
		int start = buffer.position();
		for (TrackSink track : tracks) {
			buffer.setPosition(start);
			track.sampleData(buffer, size);
			track.sampleMetadata(timeUs, 1, size, 0);
		}
	}
}
