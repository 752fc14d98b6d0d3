// Stand-in for the media/ads libraries' request, which TaggedDispatcher's callers hand in.
package internal;

public interface Request {
}
