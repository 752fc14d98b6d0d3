// Stand-in for the media/ads libraries' task poster, which TaggedDispatcher's callers hand in.
package internal;

public interface TaskPoster {
}
