/*
 * A Parcelable with no fields: writeToParcel writes nothing and CREATOR builds a fresh empty item,
 * so an item read back from a parcel carries no state.
 */
package com.mivorio.dev692039.app744820;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The item an audio service broadcasts with its playback events.
 */
public class AudioItem implements Parcelable {
    public static final Parcelable.Creator<AudioItem> CREATOR = new Parcelable.Creator<AudioItem>() {
        public AudioItem createFromParcel(Parcel in) {
            return new AudioItem();
        }

        public AudioItem[] newArray(int size) {
            return new AudioItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
