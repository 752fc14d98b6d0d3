// Stand-in for the lifecycle library's MethodCallsLogger: f maps a method name to the event
// bits it was already called for.
package z0;

import java.util.HashMap;
import java.util.Map;

public class i_2 {
	public final Map<String, Integer> f = new HashMap<>();
}
