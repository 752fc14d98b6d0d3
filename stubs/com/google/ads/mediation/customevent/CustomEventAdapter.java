// Stand-in for the media/ads libraries' legacy custom event adapter, which TaggedDispatcher's callers hand in.
package com.google.ads.mediation.customevent;

public interface CustomEventAdapter {
}
