// Stand-in for the media/ads libraries' queued task, which TaggedDispatcher's callers hand in.
package internal;

public interface QueuedTask extends Runnable {
}
