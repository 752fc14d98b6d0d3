// Stand-in for the media library's Format.Builder.
package internal;

import java.util.List;

public class TrackFormatBuilder {
	public String id;
	public String mimeType;
	public int selectionFlags;
	public String language;
	public int accessibilityChannel;
	public List<byte[]> initializationData;
}
