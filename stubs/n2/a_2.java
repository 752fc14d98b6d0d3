// Stand-in for the ad SDK's AdError (not the ad network): a code and a message.
package n2;

public class a_2 {
	public final int a;
	public final String b;

	public a_2(int code, String message) {
		a = code;
		b = message;
	}
}
