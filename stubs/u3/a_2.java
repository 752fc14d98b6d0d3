// Stand-in for Material's R.styleable: q is MaterialCheckBox's (0 buttonTint, 1 useMaterialThemeColors).
package u3;

import com.draritro.sidebarfree.R;

public class a_2 {
	public static final int[] q = R.styleable.MaterialCheckBox;
}
