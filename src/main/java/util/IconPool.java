package util;

/**
 * The app's shared pool of icons; init() makes the instance at application start.
 */
public class IconPool {
	public static IconPool instance;

	public static void init() {
		instance = new IconPool();
	}
}
