// Stand-in for the media/ads libraries' a status request listener, which TaggedDispatcher's callers hand in.
package callback;

import status.StatusReport;

public interface RequestListener {
	void submitRequest(StatusReport report);
}
