// Stand-in for the media/ads libraries' event sink, which TaggedDispatcher's callers hand in.
package internal;

import org.json.JSONObject;

public interface EventSink {
	void s(String name, JSONObject event);
}
