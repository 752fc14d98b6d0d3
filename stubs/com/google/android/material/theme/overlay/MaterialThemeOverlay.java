// Stand-in for Material's MaterialThemeOverlay.wrap: the app sets no theme overlay, so the
// context is used as it is.
package com.google.android.material.theme.overlay;

import android.content.Context;
import android.util.AttributeSet;

public class MaterialThemeOverlay {
	public static Context wrap(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		return context;
	}
}
