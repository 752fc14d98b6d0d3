// Stand-in for the media/ads libraries' custom event adapter, which TaggedDispatcher's callers hand in.
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEventAdapter {
}
