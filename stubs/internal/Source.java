// Stand-in for the media/ads libraries' data source: size() is its length in bytes, which TaggedDispatcher's callers hand in.
package internal;

public interface Source {
	long size();
}
