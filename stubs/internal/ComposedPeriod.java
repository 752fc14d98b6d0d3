// Stand-in for the ads library's composed period: a provider's period with the service context's
// parts.
package internal;

import android.content.Context;
import android.os.Bundle;

public class ComposedPeriod implements PeriodComponent {
	public final Context context;
	public final PeriodComponent period;
	public final Object config;
	public final Bundle extras;
	public final ServiceContext serviceContext;
	public final ContextListener listener;

	public ComposedPeriod(Context context, PeriodComponent period, Object config, Bundle extras,
			ServiceContext serviceContext, ContextListener listener) {
		this.context = context;
		this.period = period;
		this.config = config;
		this.extras = extras;
		this.serviceContext = serviceContext;
		this.listener = listener;
	}
}
