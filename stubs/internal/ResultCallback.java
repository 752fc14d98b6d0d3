// Stand-in for the media/ads libraries' future callback, which TaggedDispatcher's callers hand in.
package internal;

public interface ResultCallback {
	void onOutput(Object result);

	void onFailure(Throwable error);
}
