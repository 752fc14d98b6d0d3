// Stand-in for the media library's posted dropped-frames event: tells the dispatcher's listener.
package internal;

import adapter.dispatch.TaggedDispatcher;

public class DroppedFramesTask implements Runnable {
	public final TaggedDispatcher dispatcher;
	public final int count;
	public final long elapsedMs;

	public DroppedFramesTask(TaggedDispatcher dispatcher, int count, long elapsedMs) {
		this.dispatcher = dispatcher;
		this.count = count;
		this.elapsedMs = elapsedMs;
	}

	public DroppedFramesTask(TaggedDispatcher dispatcher, int count, long elapsedMs, Object unused) {
		this(dispatcher, count, elapsedMs);
	}

	@Override
	public void run() {
		((VideoListener) dispatcher.payload).onDroppedFrames(count, elapsedMs);
	}
}
