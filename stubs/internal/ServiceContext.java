// Stand-in for the ads library's service context: the context, config and extras a period is built with.
package internal;

import android.content.Context;
import android.os.Bundle;

public class ServiceContext {
	public final Context context;
	public final Object config;
	public final Bundle extras;

	public ServiceContext(Context context, Object config, Bundle extras) {
		this.context = context;
		this.config = config;
		this.extras = extras;
	}
}
