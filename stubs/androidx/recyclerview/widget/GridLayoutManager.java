// Stand-in for the RecyclerView library's GridLayoutManager: spanCount columns, at least one.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends RecyclerView.LayoutManager {
	public GridLayoutManager(Context context, int spanCount) {
		super(spanCount);
		if (spanCount < 1) {
			throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
		}
	}
}
