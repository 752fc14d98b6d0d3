// Stand-in for the media/ads libraries' message handler, which TaggedDispatcher's callers hand in.
package internal;

public interface MessageHandler {
}
