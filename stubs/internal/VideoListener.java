// Stand-in for the media/ads libraries' video renderer event listener, which TaggedDispatcher's callers hand in.
package internal;

import android.view.Surface;

public interface VideoListener {
	void onVideoSizeChanged(int width, int height, int rotation, float pixelRatio);

	void onDecoderInitialized(String decoderName);

	void onDroppedFrames(int count, long elapsedMs);

	void onSurfaceUpdated(Surface surface, long renderTimeMs);
}
