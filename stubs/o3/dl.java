// Stand-in for the ad SDK's ad request (not the ad network), built from a cl.
package o3;

import java.util.Set;

public class dl {
	public final Set<String> d;

	public dl(cl builder) {
		d = Set.copyOf(builder.d);
	}
}
