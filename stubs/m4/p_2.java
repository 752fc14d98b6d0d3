// Stand-in for Material's ThemeEnforcement.obtainStyledAttributes.
package m4;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public class p_2 {
	public static TypedArray d(Context context, AttributeSet attrs, int[] styleable, int defStyleAttr, int defStyleRes) {
		return context.obtainStyledAttributes(attrs, styleable, defStyleAttr, defStyleRes);
	}
}
