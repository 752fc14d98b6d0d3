// Stand-in for the media library's timestamp adjuster: a 90 kHz clock value in microseconds,
// shifted by the stream's offset.
package internal;

public class TimeAdjuster {
	public final long offsetUs;

	public TimeAdjuster(long offsetUs) {
		this.offsetUs = offsetUs;
	}

	public long adjustTimestamp(long timestamp90kHz) {
		return timestamp90kHz * 1000000L / 90000L + offsetUs;
	}
}
