// Stand-in for the media/ads libraries' renderer event listener, which TaggedDispatcher's callers hand in.
package internal;

public interface RendererListener extends VideoListener {
}
