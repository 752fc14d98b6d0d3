// Stand-in for the media/ads libraries' mediation adapter marker, which TaggedDispatcher's callers hand in.
package com.google.android.gms.ads.mediation;

public interface b_2 {
}
