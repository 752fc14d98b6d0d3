// Stand-in for Play services' SafeParcelWriter. Each field is a header int, (size << 16) | id,
// then its data; a size that does not fit is written as 0xFFFF and given in the next int.
package safeparcel;

import android.os.Parcel;

public class ParcelWriter {
	public static int beginObjectHeader(Parcel dest, int id) {
		dest.writeInt(0xFFFF0000 | id);
		dest.writeInt(0);
		return dest.dataPosition();
	}

	public static void finishObjectHeader(Parcel dest, int start) {
		int end = dest.dataPosition();
		dest.setDataPosition(start - 4);
		dest.writeInt(end - start);
		dest.setDataPosition(end);
	}

	public static void writeString(Parcel dest, int id, String value, boolean writeNull) {
		if (value == null) {
			if (writeNull) {
				dest.writeInt(id);
			}
			return;
		}
		int start = beginObjectHeader(dest, id);
		dest.writeString(value);
		finishObjectHeader(dest, start);
	}
}
