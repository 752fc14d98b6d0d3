/*
 * Holds a named feature with an int and a long version and writes it to a Parcel as numbered
 * fields inside an object header, with CREATOR as its Parcelable creator. equals, hashCode and
 * toString all use getVersion, so objects from either constructor compare by the resolved version.
 */
package app.feature;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import java.util.Arrays;

public class Feature extends safeparcel.ParcelableBase {
    @RecentlyNonNull
    public static final Parcelable.Creator<Feature> CREATOR = new FeatureCreator();

    public final String name;

    @Deprecated
    public final int intVersion;
    public final long longVersion;

    public Feature(@RecentlyNonNull final String name, final int intVersion, final long longVersion) {
        this.name = name;
        this.intVersion = intVersion;
        this.longVersion = longVersion;
    }

    public Feature(@RecentlyNonNull final String name, final long version) {
        this.name = name;
        this.longVersion = version;
        // -1 marks the int version as unset, so getVersion returns the long version.
        this.intVersion = -1;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o instanceof Feature) {
            final Feature other = (Feature) o;
            // Names match when both are null or both are equal; for example Feature("x", 3, -1)
            // equals Feature("x", 3L), because both resolve to version 3.
            return (this.name != null && this.name.equals(other.name)
                    || this.name == null && other.name == null)
                    && this.getVersion() == other.getVersion();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes exactly what equals compares, so equal features get equal hashes.
        return Arrays.hashCode(new Object[] {this.name, this.getVersion()});
    }

    @Override
    @RecentlyNonNull
    public final String toString() {
        final common.ObjectUtils.ToStringHelper tsHelper = new common.ObjectUtils.ToStringHelper(this);
        tsHelper.add("name", this.name);
        tsHelper.add("version", this.getVersion());
        return tsHelper.toString();
    }

    @Override
    public final void writeToParcel(@RecentlyNonNull final Parcel dest, final int flags) {
        // The returned position is passed to finishObjectHeader once every field is written.
        int headerPosition = safeparcel.ParcelWriter.beginObjectHeader(dest, 20293);
        safeparcel.ParcelWriter.writeString(dest, 1, this.name, false);
        // Field 2 (int) and field 3 (long), each preceded by its header word
        int version = this.intVersion;
        dest.writeInt(262146);
        dest.writeInt(version);
        // Field 3 takes the resolved version, not the raw longVersion.
        long longVersionValue = getVersion();
        dest.writeInt(524291);
        dest.writeLong(longVersionValue);
        safeparcel.ParcelWriter.finishObjectHeader(dest, headerPosition);
    }

    // The long version, or the int version when no long version was given
    public long getVersion() {
        // Feature("x", 5, -1) gives 5 here, while Feature("x", 7L) gives 7.
        return this.longVersion == -1L ? this.intVersion : this.longVersion;
    }
}
