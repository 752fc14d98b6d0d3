// Stand-in for the media/ads libraries' data source factory, which TaggedDispatcher's callers hand in.
package internal;

public interface SourceFactory {
	Source createSource();
}
