// Stand-in for the ads client's bridge between a dispatcher and its options.
package client;

import adapter.dispatch.TaggedDispatcher;

public class ClientBridge {
	public final TaggedDispatcher dispatcher;
	public final ClientOptions options;

	public ClientBridge(TaggedDispatcher dispatcher, ClientOptions options) {
		this.dispatcher = dispatcher;
		this.options = options;
	}
}
