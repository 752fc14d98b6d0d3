// Stand-in for the core library's ContextCompat.
package compat;

import android.content.Context;

public class ContextHelper {
	public static final Object lock = new Object();

	public static int getColor(Context context, int id) {
		return context.getColor(id);
	}
}
