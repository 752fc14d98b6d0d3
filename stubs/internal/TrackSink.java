// Stand-in for the media/ads libraries' track output: its format, then sample data and each sample's metadata, which TaggedDispatcher's callers hand in.
package internal;

public interface TrackSink {
	void format(TrackFormat format);

	void sampleData(PacketBuffer data, int length);

	void sampleMetadata(long timeUs, int flags, int size, int offset);
}
