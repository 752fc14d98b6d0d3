// Stand-in for the media/ads libraries' status handler, which TaggedDispatcher's callers hand in.
package internal;

public interface StatusHandler {
}
