// Stand-in for AppCompat's AppCompatResources.getDrawable.
package resources;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class DrawableLoader {
	public static Drawable getDrawable(Context context, int id) {
		return context.getDrawable(id);
	}
}
