// Stand-in for the core library's CompoundButtonCompat: the button's tint list.
package r0;

import android.content.res.ColorStateList;
import android.widget.CompoundButton;

public class c_2 {
	public static ColorStateList b(CompoundButton button) {
		return button.getButtonTintList();
	}

	public static void c(CompoundButton button, ColorStateList tint) {
		button.setButtonTintList(tint);
	}
}
