/*
 * Attribute id array for reading a colour item's colour and its two alpha attributes.
 */
package styleable;

import com.draritro.sidebarfree.R;

/**
 * The attributes of a colour state list item, in ascending id order as obtainAttributes needs.
 */
public class ColorAttrs {
	/**
	 * Read together with one call, so each index here matches an index in the returned TypedArray.
	 */
	public static final int[] ids = {android.R.attr.color, android.R.attr.alpha, R.attr.alpha};
}
