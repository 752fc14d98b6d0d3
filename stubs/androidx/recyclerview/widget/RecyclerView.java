// Stand-in for the RecyclerView library: a scrolling grid whose columns come from its layout
// manager. It binds a view for each of its adapter's items and binds them all again whenever the
// adapter reports a change (nothing is recycled).
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ScrollView;

public class RecyclerView extends ScrollView {
	public final GridLayout grid;
	public Adapter adapter;

	public RecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		grid = new GridLayout(context);
		addView(grid);
	}

	public void setLayoutManager(LayoutManager layoutManager) {
		grid.setColumnCount(layoutManager.spanCount);
		bindAll();
	}

	public void setAdapter(Adapter adapter) {
		if (this.adapter != null) {
			this.adapter.observable.recyclers.remove(this);
		}
		this.adapter = adapter;
		adapter.observable.recyclers.add(this);
		bindAll();
	}

	@SuppressWarnings("unchecked")
	public void bindAll() {
		grid.removeAllViews();
		if (adapter == null) {
			return;
		}
		for (int position = 0; position < adapter.getItemCount(); position++) {
			// viewType is always 0, since this stub has no getItemViewType, unlike the library.
			ViewHolder holder = adapter.onCreateViewHolder(this, 0);
			adapter.onBindViewHolder(holder, position);
			grid.addView(holder.itemView);
		}
	}

	public abstract static class Adapter<VH extends ViewHolder> {
		public final Observers observable = new Observers();

		public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

		public abstract void onBindViewHolder(VH holder, int position);

		public abstract int getItemCount();
	}

	/**
	 * The adapter's observers, told of items inserted and removed.
	 */
	public static class Observers {
		public final java.util.List<RecyclerView> recyclers = new java.util.ArrayList<>();

		public void notifyItemRangeInserted(int start, int count) {
			changed();
		}

		public void notifyItemRangeRemoved(int start, int count) {
			changed();
		}

		public void changed() {
			for (RecyclerView recycler : recyclers) {
				recycler.bindAll();
			}
		}
	}

	public abstract static class ViewHolder {
		public final View itemView;

		public ViewHolder(View itemView) {
			this.itemView = itemView;
		}
	}

	public abstract static class LayoutManager {
		public final int spanCount;

		public LayoutManager(int spanCount) {
			this.spanCount = spanCount;
		}
	}
}
