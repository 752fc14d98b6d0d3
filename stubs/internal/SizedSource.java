// Stand-in for the media library's source of a known size: the upstream source read through,
// with the size given.
package internal;

import java.util.function.Supplier;

public class SizedSource implements Source {
	public final Supplier<?> supplier;
	public final long size;
	public final Source upstream;

	public SizedSource(Supplier<?> supplier, long size, Source upstream) {
		this.supplier = supplier;
		this.size = size;
		this.upstream = upstream;
	}

	@Override
	public long size() {
		return size;
	}
}
