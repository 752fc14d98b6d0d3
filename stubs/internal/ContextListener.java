// Stand-in for the ads library's listener bound to a service context.
package internal;

public class ContextListener {
	public final ServiceContext serviceContext;

	public ContextListener(ServiceContext serviceContext) {
		this.serviceContext = serviceContext;
	}
}
