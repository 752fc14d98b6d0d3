/*
 * Static helper for colouring ImageViews.
 */
package util;

import android.widget.ImageView;

public class ColorUtils {
	/**
	 * Tints the image with the colour, as the colour previews show it.
	 */
	public static void setImageColor(ImageView imageView, int color) {
		// setColorFilter(int) uses SRC_ATOP, so the colour replaces the image's colours and keeps
		// its alpha.
		imageView.setColorFilter(color);
	}
}
