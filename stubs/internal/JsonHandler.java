// Stand-in for the media/ads libraries' JSON handler, which TaggedDispatcher's callers hand in.
package internal;

public interface JsonHandler {
}
