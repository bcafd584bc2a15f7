/*
 * Carries an order's result fields (order state, codes, points, promotions, resources, coupon and
 * a background image link) between Android components as a Parcelable. The Parcel constructor
 * reads fields in exactly the order writeToParcel writes them, so any added or reordered field
 * must change both places together. CREATOR rebuilds an instance from a parcel or makes a
 * null-filled array.
 */
package com.qualador.ace.entiry

import android.os.Parcel
import android.os.Parcelable

data class DeliverOrderResultInfo(
        val newVersionStatus: String,//订单状态
        val orderCode: String?,//订单编号
        val hardwareCode: String?,//硬件编号
        val accountBindStatus: String?,//账号绑定状态
        val points: String?,//鲸币
        val status: String?,
        val promotions: MutableList<Promotions>?,
        val resources: MutableList<Resources>?,
        val orderPointsUpperLimitVO: OrderPointsUpperLimitVO?,//鲸币上限
        val isVocoHotelMachine: Boolean,//是否是酒店项目
        val usedCoupon: CouponPoint?,//优惠券
        val miniProgramBackgroundURL: String?//小程序跳转的背景图
) : Parcelable {
    /**
     * newVersionStatus is read with !!, so a parcel whose first string is null throws
     * NullPointerException during unparcelling.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.createTypedArrayList(Promotions.CREATOR),
            parcel.createTypedArrayList(Resources.CREATOR),
            parcel.readParcelable(OrderPointsUpperLimitVO::class.java.classLoader),
            parcel.readByte() != 0.toByte(),
            parcel.readParcelable(CouponPoint::class.java.classLoader),
            parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(newVersionStatus)
        parcel.writeString(orderCode)
        parcel.writeString(hardwareCode)
        parcel.writeString(accountBindStatus)
        parcel.writeString(points)
        parcel.writeString(status)
        // A null list is written as a marker that createTypedArrayList turns back into null, so
        // null and empty lists stay distinct.
        parcel.writeTypedList(promotions)
        parcel.writeTypedList(resources)
        parcel.writeParcelable(orderPointsUpperLimitVO, flags)
        // The Boolean takes one byte, 1 for true and 0 for false; the reader treats any non-zero
        // byte as true.
        parcel.writeByte(if (isVocoHotelMachine) 1 else 0)
        parcel.writeParcelable(usedCoupon, flags)
        parcel.writeString(miniProgramBackgroundURL)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeliverOrderResultInfo> {
        override fun createFromParcel(parcel: Parcel): DeliverOrderResultInfo {
            return DeliverOrderResultInfo(parcel)
        }

        override fun newArray(size: Int): Array<DeliverOrderResultInfo?> {
            return arrayOfNulls(size)
        }
    }
}
