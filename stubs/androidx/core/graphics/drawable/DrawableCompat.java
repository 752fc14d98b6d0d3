// Stand-in for the core library's DrawableCompat: wrap gives a drawable of its own to tint.
package androidx.core.graphics.drawable;

import android.graphics.drawable.Drawable;

public class DrawableCompat {
	public static Drawable wrap(Drawable drawable) {
		return drawable.mutate();
	}

	public static void setTint(Drawable drawable, int color) {
		drawable.setTint(color);
	}
}
