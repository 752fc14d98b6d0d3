// Stand-in for the media/ads libraries' client options, which TaggedDispatcher's callers hand in.
package client;

public interface ClientOptions {
}
