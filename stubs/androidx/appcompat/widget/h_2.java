// Stand-in for AppCompat's AppCompatCheckBox: the framework check box.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class h_2 extends CheckBox {
	public h_2(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
