// Stand-in for the media library's posted surface event: tells the dispatcher's listener.
package internal;

import android.view.Surface;

import adapter.dispatch.TaggedDispatcher;

public class SurfaceUpdateTask implements Runnable {
	public final TaggedDispatcher dispatcher;
	public final Surface surface;
	public final long renderTimeMs;

	public SurfaceUpdateTask(TaggedDispatcher dispatcher, Surface surface, long renderTimeMs) {
		this.dispatcher = dispatcher;
		this.surface = surface;
		this.renderTimeMs = renderTimeMs;
	}

	@Override
	public void run() {
		((VideoListener) dispatcher.payload).onSurfaceUpdated(surface, renderTimeMs);
	}
}
