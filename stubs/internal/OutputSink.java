// Stand-in for the media/ads libraries' extractor output: track(id, type) gives a track, which TaggedDispatcher's callers hand in.
package internal;

public interface OutputSink {
	TrackSink track(int id, int type);
}
