// Stand-in for the media library's timestamp search result: the target lies before
// (overestimated) or after (underestimated) the timestamp found at bytePosition, or found there.
package internal;

public class SearchResult {
	public static final int FOUND = 0;
	public static final int OVERESTIMATED = -1;
	public static final int UNDERESTIMATED = -2;
	public static final int NO_TIMESTAMP = -3;
	public static final SearchResult NONE = new SearchResult(NO_TIMESTAMP, PackTimestamps.TIME_UNSET, -1);

	public final int type;
	public final long timestamp;
	public final long bytePosition;

	public SearchResult(int type, long timestamp, long bytePosition) {
		this.type = type;
		this.timestamp = timestamp;
		this.bytePosition = bytePosition;
	}

	public static SearchResult overestimated(long timestamp, long bytePosition) {
		return new SearchResult(OVERESTIMATED, timestamp, bytePosition);
	}

	public static SearchResult underestimated(long timestamp, long bytePosition) {
		return new SearchResult(UNDERESTIMATED, timestamp, bytePosition);
	}

	public static SearchResult found(long bytePosition) {
		return new SearchResult(FOUND, PackTimestamps.TIME_UNSET, bytePosition);
	}
}
