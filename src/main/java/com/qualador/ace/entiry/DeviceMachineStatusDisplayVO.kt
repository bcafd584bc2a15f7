/*
 * Holds a machine status code and a button description, both nullable, as a Parcelable. The Parcel
 * constructor reads the two strings in the same order writeToParcel writes them, statusCode first,
 * then buttonDesc. CREATOR rebuilds instances from a parcel or allocates null-filled arrays.
 */
package com.qualador.ace.entiry

import android.os.Parcel
import android.os.Parcelable

data class DeviceMachineStatusDisplayVO(
        val statusCode: String?,//机器状态
        val buttonDesc: String?//按钮描述
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(statusCode)
        parcel.writeString(buttonDesc)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeviceMachineStatusDisplayVO> {
        override fun createFromParcel(parcel: Parcel): DeviceMachineStatusDisplayVO {
            return DeviceMachineStatusDisplayVO(parcel)
        }

        override fun newArray(size: Int): Array<DeviceMachineStatusDisplayVO?> {
            return arrayOfNulls(size)
        }
    }
}
