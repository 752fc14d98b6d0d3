// Stand-in for the RecyclerView library's LinearLayoutManager: one column.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
	public LinearLayoutManager(Context context) {
		super(1);
	}
}
