// Stand-in for Material's MaterialResources.getColorStateList: a colour or colour list attribute.
package com.google.android.material.resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

public class MaterialResources {
	public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
		return attributes.getColorStateList(index);
	}
}
