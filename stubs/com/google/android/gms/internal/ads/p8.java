// Stand-in for the media/ads libraries' ads marker interface, which TaggedDispatcher's callers hand in.
package com.google.android.gms.internal.ads;

public interface p8 {
}
