// Stand-in for the media library's posted video-size event: tells the dispatcher's listener.
package internal;

import adapter.dispatch.TaggedDispatcher;

/**
 * Holds one video size change and, when run, passes it to the dispatcher's payload as a
 * VideoListener.
 */
public class VideoSizeTask implements Runnable {
	public final TaggedDispatcher dispatcher;
	public final int width;
	public final int height;
	public final int rotation;
	public final float pixelRatio;

	public VideoSizeTask(TaggedDispatcher dispatcher, int width, int height, int rotation, float pixelRatio) {
		this.dispatcher = dispatcher;
		this.width = width;
		this.height = height;
		this.rotation = rotation;
		this.pixelRatio = pixelRatio;
	}

	public VideoSizeTask(TaggedDispatcher dispatcher, int width, int height, int rotation, float pixelRatio, Object unused) {
		this(dispatcher, width, height, rotation, pixelRatio);
	}

	@Override
	public void run() {
		((VideoListener) dispatcher.payload).onVideoSizeChanged(width, height, rotation, pixelRatio);
	}
}
