/*
 * A check box that can take its button tint from the Material theme instead of a fixed tint. The
 * constructor wraps the context in the Material theme overlay, applies an explicit tint attribute
 * if one is set, and records the useMaterialThemeColors flag. When the view attaches and no tint
 * is set, the theme-derived tint list is applied; it is built once and cached.
 */
package widget.material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import com.draritro.sidebarfree.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public class MaterialCheckBox extends AppCompatCheckBox {

	/**
	 * This order must match the colors array in getMaterialThemeColorsTintList: enabled checked,
	 * enabled unchecked, disabled checked, disabled unchecked. A negated attribute means that
	 * state must be absent.
	 */
	public static final int[][] ENABLED_CHECKED_STATES = {
			{ android.R.attr.state_enabled, android.R.attr.state_checked },
			{ android.R.attr.state_enabled, -android.R.attr.state_checked },
			{ -android.R.attr.state_enabled, android.R.attr.state_checked },
			{ -android.R.attr.state_enabled, -android.R.attr.state_checked } };

	public ColorStateList materialThemeColorsTintList;

	public boolean useMaterialThemeColors;

	public MaterialCheckBox(Context context, AttributeSet attrs) {
		super(
				MaterialThemeOverlay.wrap(context, attrs, R.attr.checkboxStyle, R.style.Widget_MaterialComponents_CompoundButton_CheckBox),
				attrs,
				R.attr.checkboxStyle);
		// Re-read so the styled attributes come from the overlay-wrapped context, not from the
		// caller's.
		context = getContext();
		TypedArray a =
				ThemeEnforcement.obtainStyledAttributes(
						context,
						attrs,
						R.styleable.MaterialCheckBox,
						R.attr.checkboxStyle,
						R.style.Widget_MaterialComponents_CompoundButton_CheckBox);
		// An explicit tint at index 0 goes through the same CompoundButtonCompat.setButtonTintList call that
		// setUseMaterialThemeColors uses.
		if (a.hasValue(0)) {
			CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(context, a, 0));
		}
		// Index 1 holds the flag, which is only acted on in onAttachedToWindow.
		useMaterialThemeColors = a.getBoolean(1, false);
		a.recycle();
	}

	/**
	 * Built once and cached in materialThemeColorsTintList, so theme attributes are read only on the first call.
	 */
	private ColorStateList getMaterialThemeColorsTintList() {
		if (materialThemeColorsTintList == null) {
			int[][] colorStates = MaterialCheckBox.ENABLED_CHECKED_STATES;
			int[] colors = new int[colorStates.length];
			int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
			int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);
			int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
			// Each color is blended over colorSurface at the given opacity: the full activated
			// color when checked, 54% on-surface when enabled and unchecked, and 38% on-surface
			// for both disabled states.
			colors[0] = MaterialColors.layer(colorSurface, colorControlActivated, 1f);
			colors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);
			colors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
			colors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
			materialThemeColorsTintList = new ColorStateList(colorStates, colors);
		}
		return materialThemeColorsTintList;
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();

		// An explicit tint from XML or code takes precedence, because the theme tint is only
		// applied when no tint is set.
		if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
			setUseMaterialThemeColors(true);
		}
	}

	public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
		this.useMaterialThemeColors = useMaterialThemeColors;
		// Passing false hands null to setButtonTintList.
		CompoundButtonCompat.setButtonTintList(this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
	}
}
