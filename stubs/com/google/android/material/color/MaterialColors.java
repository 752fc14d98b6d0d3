// Stand-in for Material's MaterialColors: getColor(view, attr) is the theme's colour for attr;
// layer(background, overlay, ratio) lays the overlay, its alpha scaled by ratio, over the background.
package com.google.android.material.color;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

public class MaterialColors {
	public static int getColor(View view, int attr) {
		TypedValue value = new TypedValue();
		if (!view.getContext().getTheme().resolveAttribute(attr, value, true)) {
			throw new IllegalArgumentException("The theme sets no colour for attribute " + attr);
		}
		return value.resourceId != 0 ? view.getContext().getColor(value.resourceId) : value.data;
	}

	public static int layer(int background, int overlay, float ratio) {
		float top = Color.alpha(overlay) / 255f * ratio;
		float bottom = Color.alpha(background) / 255f * (1 - top);
		float alpha = top + bottom;
		if (alpha == 0) {
			return Color.TRANSPARENT;
		}
		return Color.argb(Math.round(alpha * 255),
				Math.round((Color.red(overlay) * top + Color.red(background) * bottom) / alpha),
				Math.round((Color.green(overlay) * top + Color.green(background) * bottom) / alpha),
				Math.round((Color.blue(overlay) * top + Color.blue(background) * bottom) / alpha));
	}
}
