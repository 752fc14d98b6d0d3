// Stand-in for the media library's Format: the fields a caption track's format carries.
package internal;

import java.util.List;

public class TrackFormat {
	public final String id;
	public final String mimeType;
	public final int selectionFlags;
	public final String language;
	public final int accessibilityChannel;
	public final List<byte[]> initializationData;

	public TrackFormat(TrackFormatBuilder builder) {
		id = builder.id;
		mimeType = builder.mimeType;
		selectionFlags = builder.selectionFlags;
		language = builder.language;
		accessibilityChannel = builder.accessibilityChannel;
		initializationData = builder.initializationData;
	}
}
