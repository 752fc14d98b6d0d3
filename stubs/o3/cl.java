// Stand-in for the ad SDK's ad request builder (not the ad network); d holds the test device ids.
package o3;

import java.util.HashSet;

public class cl {
	public final HashSet<String> d = new HashSet<>();
}
