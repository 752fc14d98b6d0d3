// Stand-in for the ad SDK's LoadAdError (not the ad network).
package n2;

public class j_2 extends a_2 {
	public j_2(int code, String message) {
		super(code, message);
	}
}
