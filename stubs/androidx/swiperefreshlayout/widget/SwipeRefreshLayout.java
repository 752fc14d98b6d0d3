// Stand-in for the SwipeRefreshLayout library: a frame whose spinner shows while refreshing is
// set. A downward pull of spinnerOffsetEnd pixels (64dp when unset) starts a refresh and calls the
// listener. scale, originalOffsetTop, usingCustomStart and reset() are the parts of the library's
// setProgressViewOffset.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class SwipeRefreshLayout extends FrameLayout {
	public interface OnRefreshListener {
		void onRefresh();
	}

	public boolean scale;
	public int originalOffsetTop;
	public int spinnerOffsetEnd;
	public boolean usingCustomStart;
	public boolean refreshing;
	public OnRefreshListener listener;
	public final ProgressBar spinner;
	public float downY;

	public SwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		spinner = new ProgressBar(context);
		spinner.setVisibility(View.GONE);
		addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.CENTER_HORIZONTAL | Gravity.TOP));
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	public void setColorSchemeColors(int... colors) {
		// Only the first color is used, where the library's spinner cycles through them all.
		spinner.setIndeterminateTintList(android.content.res.ColorStateList.valueOf(colors[0]));
	}

	public void reset() {
		spinner.setTranslationY(originalOffsetTop);
	}

	public void setRefreshing(boolean refreshing) {
		this.refreshing = refreshing;
		spinner.setVisibility(refreshing ? View.VISIBLE : View.GONE);
		spinner.bringToFront();
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	private boolean listScrolledDown() {
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) != spinner && getChildAt(i).canScrollVertically(-1)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		} else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && !listScrolledDown()
				&& event.getY() - downY > (spinnerOffsetEnd > 0 ? spinnerOffsetEnd : 64 * getResources().getDisplayMetrics().density)) {
			// The refresh starts mid-drag once past the distance; the library waits for the finger
			// to lift.
			setRefreshing(true);
			listener.onRefresh();
			return true;
		}
		return false;
	}
}
