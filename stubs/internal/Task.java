// Stand-in for the media/ads libraries' task, which TaggedDispatcher's callers hand in.
package internal;

public interface Task {
}
