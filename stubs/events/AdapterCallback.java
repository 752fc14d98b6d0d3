// Stand-in for the media/ads libraries' custom event adapter callback, which TaggedDispatcher's callers hand in.
package events;

public interface AdapterCallback {
}
