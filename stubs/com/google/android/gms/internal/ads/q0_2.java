// Stand-in for the media/ads libraries' ads event listener, which TaggedDispatcher's callers hand in.
package com.google.android.gms.internal.ads;

public interface q0_2 {
}
