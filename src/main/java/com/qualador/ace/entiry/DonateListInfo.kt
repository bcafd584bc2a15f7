/*
 * Holds one charity activity entry as ten strings and makes it Parcelable so it can pass between
 * Android components. writeToParcel writes the fields in declaration order, and the secondary
 * constructor, reached through CREATOR, reads them back in that same order, so both lists must
 * change together.
 */
package com.qualador.ace.entiry

import android.os.Parcel
import android.os.Parcelable

/**
 *
 * 公益列表信息
* */
data class DonateListInfo(
    var activityNo: String,
    var activityName: String,
    var activityStatus: String,
    var activityImage: String,
    var donateUserCount: String,
    var donateUserTimes: String?,
    var mineDonateTimes: String?,
    var raiseProgress: String,
    var activityRegion: String,
    var activityIntroduce: String
) : Parcelable {
    /**
     * Reads in the same order writeToParcel wrote. Only donateUserTimes and mineDonateTimes may
     * come back null; the !! on every other read throws if the parcel holds null there.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(activityNo)
        parcel.writeString(activityName)
        parcel.writeString(activityStatus)
        parcel.writeString(activityImage)
        parcel.writeString(donateUserCount)
        // Both nullable fields go through writeString, which accepts null.
        parcel.writeString(donateUserTimes)
        parcel.writeString(mineDonateTimes)
        parcel.writeString(raiseProgress)
        parcel.writeString(activityRegion)
        parcel.writeString(activityIntroduce)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DonateListInfo> {
        override fun createFromParcel(parcel: Parcel): DonateListInfo {
            return DonateListInfo(parcel)
        }

        /**
         * Returns size empty slots for the caller to fill.
         */
        override fun newArray(size: Int): Array<DonateListInfo?> {
            return arrayOfNulls(size)
        }
    }

}
