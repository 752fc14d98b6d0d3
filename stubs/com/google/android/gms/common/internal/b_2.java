// Stand-in for the Play services Preconditions: e(reference, message) refuses a null reference.
package com.google.android.gms.common.internal;

public class b_2 {
	public static <T> T e(T reference, Object message) {
		if (reference == null) {
			throw new NullPointerException(String.valueOf(message));
		}
		return reference;
	}
}
