// Stand-in for the media/ads libraries' ad web view: s(name, json) sends an event to its page, l0(name, handler) registers a message handler, which TaggedDispatcher's callers hand in.
package com.google.android.gms.internal.ads;

import internal.EventSink;
import internal.MessageHandler;

public interface g2_2 extends EventSink {
	void l0(String name, MessageHandler handler);
}
