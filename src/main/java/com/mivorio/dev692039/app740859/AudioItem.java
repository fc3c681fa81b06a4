/*
 * A Parcelable with no fields: writeToParcel writes nothing, and CREATOR builds a fresh empty
 * AudioItem without reading the parcel, so every item that crosses a parcel arrives as an empty
 * item.
 */
package com.mivorio.dev692039.app740859;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The audio item that a playback state broadcast carries. The app plays no audio.
 */
public final class AudioItem implements Parcelable {
    public static final Creator<AudioItem> CREATOR = new Creator<AudioItem>() {
        @Override
        public AudioItem createFromParcel(Parcel in) {
            return new AudioItem();
        }

        @Override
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
