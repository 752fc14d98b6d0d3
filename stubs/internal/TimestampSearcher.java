// Stand-in for the media/ads libraries' binary-search seeker's timestamp searcher, which TaggedDispatcher's callers hand in.
package internal;

public interface TimestampSearcher {
	SearchResult resolveSeek(DataInput input, long targetTimestamp);

	void resetBuffer();
}
