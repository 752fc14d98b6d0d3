/*
 * Turns parcel bytes back into a Feature. createFromParcel checks the object header, then walks
 * size-prefixed fields up to the object's end and keeps the values of ids 1 to 3. size() decodes
 * every header's length, so both the object and each field can be passed over by position.
 */
package app.feature;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads back what Feature.writeToParcel writes: an object header (id 20293) holding field 1 the
 * name, 2 the int version and 3 the long version. Unknown fields are skipped.
 */
public class FeatureCreator implements Parcelable.Creator<Feature> {

	@Override
	public Feature createFromParcel(Parcel source) {
		int header = source.readInt();
		if ((header & 0xFFFF) != 20293) {
			throw new IllegalArgumentException("Expected object header. Got 0x" + Integer.toHexString(header));
		}
		int objectSize = size(source, header);
		// Measured after size() returns, so the extra length int, when one is present, is not
		// counted in the object's span.
		int end = source.dataPosition() + objectSize;
		String name = null;
		int intVersion = 0;
		// These are the values a Feature gets for any field that is absent: a null name, 0 and -1.
		long longVersion = -1L;
		while (source.dataPosition() < end) {
			int fieldHeader = source.readInt();
			int fieldSize = size(source, fieldHeader);
			int fieldEnd = source.dataPosition() + fieldSize;
			switch (fieldHeader & 0xFFFF) {
				case 1:
					name = source.readString();
					break;
				case 2:
					intVersion = source.readInt();
					break;
				case 3:
					longVersion = source.readLong();
					break;
			}
			source.setDataPosition(fieldEnd);
		}
		// Leaves the parcel just past the object, so the caller's next read starts at the
		// following value.
		source.setDataPosition(end);
		return new Feature(name, intVersion, longVersion);
	}

	/**
	 * The size in a header's upper half, or in the int after it when the half is 0xFFFF.
	 */
	private static int size(Parcel source, int header) {
		// Example: header 0x000C0001 is field 1 with 12 bytes, while 0xFFFF0001 takes its size
		// from the int that follows.
		return (header & 0xFFFF0000) != 0xFFFF0000 ? header >>> 16 : source.readInt();
	}

	@Override
	public Feature[] newArray(int size) {
		return new Feature[size];
	}
}
