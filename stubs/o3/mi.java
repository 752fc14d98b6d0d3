// Stand-in for the ad SDK's app-open orientation (not the ad network).
package o3;

public class mi {
	public final int a;

	public mi(int orientation) {
		a = orientation;
	}
}
