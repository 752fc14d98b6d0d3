// Stand-in for the media library's posted decoder event: tells the dispatcher's listener.
package client;

import adapter.dispatch.TaggedDispatcher;

import internal.VideoListener;

public class DecoderInitializedTask implements Runnable {
	public final TaggedDispatcher dispatcher;
	public final String decoderName;

	public DecoderInitializedTask(TaggedDispatcher dispatcher, String decoderName) {
		this.dispatcher = dispatcher;
		this.decoderName = decoderName;
	}

	public DecoderInitializedTask(TaggedDispatcher dispatcher, String decoderName, Object unused) {
		this(dispatcher, decoderName);
	}

	@Override
	public void run() {
		((VideoListener) dispatcher.payload).onDecoderInitialized(decoderName);
	}
}
