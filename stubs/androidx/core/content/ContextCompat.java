// Stand-in for the core library's ContextCompat.
package androidx.core.content;

import android.content.Context;

public class ContextCompat {
	public static int getColor(Context context, int id) {
		return context.getColor(id);
	}
}
