/*
 * Parcelable type that carries no data: writeToParcel writes nothing and the creator reads
 * nothing, so a trip through a Parcel always yields a fresh, field-less instance.
 */
package net.mivorio.dev260045.app525145;

import android.os.Parcel;
import android.os.Parcelable;

public final class AudioItem implements Parcelable {
    public static final Parcelable.Creator<AudioItem> CREATOR = new Parcelable.Creator() {
        @Override
        public final AudioItem createFromParcel(Parcel in) {
            // The byte argument only selects the package-visible constructor; nothing is read from
            // the parcel.
            return new AudioItem((byte) 0);
        }

        @Override
        public final AudioItem[] newArray(int size) {
            return new AudioItem[size];
        }
    };

    private AudioItem() {
    }

    AudioItem(byte ignored) {
        this();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
    }
}
