/*
 * Holds the icon ids and the Random used to pick among them. instance stays null until init()
 * runs.
 */
package util;

import com.draritro.sidebarfree.R;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * The app's shared pool of icons; init() makes the instance at application start. A saved app
 * record takes a random one of them as its big icon.
 */
public class IconPool {
	public static IconPool instance;

	/**
	 * Arrays.asList gives a fixed-size list, so set works but add and remove throw.
	 */
	public final List<Integer> icons = Arrays.asList(R.drawable.ic_gesture, R.drawable.fully_trans);
	public final Random random = new Random();

	public static void init() {
		instance = new IconPool();
	}
}
