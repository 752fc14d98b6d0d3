// Stand-in for the ad SDK's AdRequest (not the ad network), built from its Builder; deviceIds
// are the test devices.
package ads;

import java.util.HashSet;
import java.util.Set;

public class AdLoadRequest {
	public final Set<String> deviceIds;

	public AdLoadRequest(Builder builder) {
		deviceIds = Set.copyOf(builder.deviceIds);
	}

	public static class Builder {
		public final HashSet<String> deviceIds = new HashSet<>();
	}
}
