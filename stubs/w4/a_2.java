// Stand-in for Material's MaterialThemeOverlay.wrap: the app sets no theme overlay, so the
// context is used as it is.
package w4;

import android.content.Context;
import android.util.AttributeSet;

public class a_2 {
	public static Context a(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		return context;
	}
}
