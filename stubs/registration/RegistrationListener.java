// Stand-in for the media/ads libraries' a listener registration, which TaggedDispatcher's callers hand in.
package registration;

public interface RegistrationListener {
	void registerListener();
}
