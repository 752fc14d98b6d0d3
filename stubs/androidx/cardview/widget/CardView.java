// Stand-in for the CardView library: a frame with a rounded background (app:cardCornerRadius)
// that clips its content to that shape.
package androidx.cardview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.draritro.sidebarfree.R;

public class CardView extends FrameLayout {
	public final GradientDrawable shape = new GradientDrawable();

	public CardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Only cardCornerRadius is read, unlike the library, which also reads cardBackgroundColor
		// and cardElevation.
		TypedArray a = context.obtainStyledAttributes(attrs, new int[] {R.attr.cardCornerRadius});
		shape.setCornerRadius(a.getDimension(0, 0));
		a.recycle();
		shape.setColor(0xFFFFFFFF);
		setBackground(shape);
		setClipToOutline(true);
	}

	public void setCardBackgroundColor(int color) {
		shape.setColor(color);
	}
}
