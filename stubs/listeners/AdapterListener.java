// Stand-in for the media/ads libraries' custom event adapter listener, which TaggedDispatcher's callers hand in.
package listeners;

public interface AdapterListener {
}
