// Stand-in for the media library's track id generator: ids from firstId by increment, each format
// id the prefix and the track id. An id must be generated before it is read.
package internal;

public class TrackIdGenerator {
	public final String prefix;
	public final int firstId;
	public final int increment;
	public int trackId = Integer.MIN_VALUE;

	public TrackIdGenerator(String prefix, int firstId, int increment) {
		this.prefix = prefix;
		this.firstId = firstId;
		this.increment = increment;
	}

	public void generateNewId() {
		trackId = trackId == Integer.MIN_VALUE ? firstId : trackId + increment;
	}

	public int getTrackId() {
		if (trackId == Integer.MIN_VALUE) {
			throw new IllegalStateException("generateNewId() must be called first");
		}
		return trackId;
	}

	public String getFormatId() {
		return prefix + getTrackId();
	}
}
