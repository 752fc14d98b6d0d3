// Stand-in for the ad SDK's AdSize (not the ad network); d() is the app-open size.
package o3;

public class gi {
	public static gi d() {
		return new gi();
	}
}
