// Stand-in for the ads library's owner of a listener registry.
package internal;

public class ListenerHost {
	public final Object registry = new ListenerRegistry();
}
