// Stand-in for the core library's DrawableCompat: wrap gives a drawable of its own to tint.
package drawables;

import android.graphics.drawable.Drawable;

public class DrawableTint {
	public static Drawable wrap(Drawable drawable) {
		return drawable.mutate();
	}

	public static void setTint(Drawable drawable, int color) {
		drawable.setTint(color);
	}
}
