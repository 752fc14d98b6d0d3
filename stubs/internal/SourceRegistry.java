// Stand-in for the media library's count of sources made.
package internal;

public class SourceRegistry {
	public static int counter;
}
