// Stand-in for the media/ads libraries' extractor input: its position and length, which TaggedDispatcher's callers hand in.
package internal;

public interface DataInput {
	long getPosition();

	long getLength();
}
