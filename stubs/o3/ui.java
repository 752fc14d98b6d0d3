// Stand-in for the ad SDK's client holder (not the ad network); b is the client.
package o3;

public class ui {
	public static final ui f = new ui();
	public final z01 b = new z01();
}
