// Stand-in for AppCompat's DrawerArrowDrawable: three bars that turn into an arrow as the
// position goes from 0 (closed) to 1 (open).
package androidx.appcompat.graphics.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DrawerArrowDrawable extends Drawable {
	public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public float position;

	public DrawerArrowDrawable() {
		paint.setColor(0xFFFFFFFF);
		paint.setStrokeWidth(6);
	}

	public void setPosition(float position) {
		this.position = position;
		invalidateSelf();
	}

	@Override
	public void draw(Canvas canvas) {
		Rect bounds = getBounds();
		float middle = bounds.exactCenterY();
		float shorten = bounds.width() / 2f * position;
		for (int bar = -1; bar <= 1; bar++) {
			float y = middle + bar * bounds.height() / 4f;
			canvas.drawLine(bounds.left, bar == 0 ? y : y + (middle - y) * position,
					bounds.right - (bar == 0 ? 0 : shorten), y, paint);
		}
	}

	@Override
	public int getIntrinsicWidth() {
		// A fixed 48 in both directions, unlike AppCompat, which takes the drawable's size from
		// the theme's drawer arrow style.
		return 48;
	}

	@Override
	public int getIntrinsicHeight() {
		return 48;
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		paint.setColorFilter(colorFilter);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
