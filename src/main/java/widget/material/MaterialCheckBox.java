package widget.material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.h_2;

import com.draritro.sidebarfree.R;

import m4.p_2;

import p4.c_2;

import w.b_2;

public class MaterialCheckBox extends h_2 {

	/**
	 * Row i pairs with colors[i] in getMaterialThemeColorsTintList, so reordering rows means
	 * reordering colors too.
	 */
	public static final int[][] k = {
			{ android.R.attr.state_enabled, android.R.attr.state_checked },
			{ android.R.attr.state_enabled, -android.R.attr.state_checked },
			{ -android.R.attr.state_enabled, android.R.attr.state_checked },
			{ -android.R.attr.state_enabled, -android.R.attr.state_checked } };

	public ColorStateList i;

	public boolean j;

	public MaterialCheckBox(Context context, AttributeSet attrs) {
		super(
				w4.a_2.a(context, attrs, R.attr.checkboxStyle, R.style.Widget_MaterialComponents_CompoundButton_CheckBox),
				attrs,
				R.attr.checkboxStyle);
		// Reads back the context the view was built with, which is the one from the super call,
		// not the argument.
		context = getContext();
		TypedArray a =
				p_2.d(
						context,
						attrs,
						u3.a_2.q,
						R.attr.checkboxStyle,
						R.style.Widget_MaterialComponents_CompoundButton_CheckBox);
		// An explicit tint at index 0 goes through the same r0.c_2.c call that
		// setUseMaterialThemeColors uses.
		if (a.hasValue(0)) {
			r0.c_2.c(this, c_2.a(context, a, 0));
		}
		j = a.getBoolean(1, false);
		a.recycle();
	}

	/**
	 * Built once and cached in i, so theme attributes are read only on the first call.
	 */
	private ColorStateList getMaterialThemeColorsTintList() {
		if (i == null) {
			int[][] colorStates = MaterialCheckBox.k;
			int[] colors = new int[colorStates.length];
			int colorControlActivated = b_2.b(this, R.attr.colorControlActivated);
			int colorSurface = b_2.b(this, R.attr.colorSurface);
			int colorOnSurface = b_2.b(this, R.attr.colorOnSurface);
			// Ratios per row: 1 for enabled checked, 0.54 for enabled unchecked, 0.38 for both
			// disabled rows.
			colors[0] = b_2.c(colorSurface, colorControlActivated, 1f);
			colors[1] = b_2.c(colorSurface, colorOnSurface, 0.54f);
			colors[2] = b_2.c(colorSurface, colorOnSurface, 0.38f);
			colors[3] = b_2.c(colorSurface, colorOnSurface, 0.38f);
			i = new ColorStateList(colorStates, colors);
		}
		return i;
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();

		if (j && r0.c_2.b(this) == null) {
			setUseMaterialThemeColors(true);
		}
	}

	public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
		this.j = useMaterialThemeColors;
		// Passing false hands null to r0.c_2.c.
		r0.c_2.c(this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
	}
}
