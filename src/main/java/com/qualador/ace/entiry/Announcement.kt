/*
 * Carries one text, possibly null, through an Android Parcel so it can travel in an Intent or
 * Bundle.
 */
package com.qualador.ace.entiry

import android.os.Parcel
import android.os.Parcelable

/**
 * 点位公告
 */
data class Announcement(val content: String?) : Parcelable {

    /**
     * Reads back the single string that writeToParcel wrote; any added field must be written and
     * read in the same order.
     */
    constructor(parcel: Parcel) : this(parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Announcement> {
        override fun createFromParcel(parcel: Parcel): Announcement {
            return Announcement(parcel)
        }

        override fun newArray(size: Int): Array<Announcement?> {
            return arrayOfNulls(size)
        }
    }
}
