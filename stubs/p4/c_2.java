// Stand-in for Material's MaterialResources.getColorStateList: a colour or colour list attribute.
package p4;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

public class c_2 {
	public static ColorStateList a(Context context, TypedArray attributes, int index) {
		return attributes.getColorStateList(index);
	}
}
