/*
 * A drop-off point record (codes, names, counts, coordinates, status, announcement, devices,
 * photos and categories) that Android can pass between components as a Parcel. writeToParcel
 * writes the fields one after another in declaration order, and the Parcel constructor reads them
 * back in that same order with matching types, so adding, removing or reordering a field means
 * changing both together. The CREATOR companion is the entry point the framework uses to rebuild
 * instances.
 */
package com.qualador.ace.entiry

import android.os.Parcel
import android.os.Parcelable

data class RecentlyUsedPointsEntry(
    val pointCode:String,//点位号
    val pointName: String,//点位名称
    val areaName:String?,//区域名称
    val subDistrictName:String?,//街道名称
    val userDeliveryTimes:String?,//用户投递次数
    var todayWasteRemovalTimes: Int,//今日清运次数
    var todayDeliveryTimes: Int,//今日投递次数
    var userDeliveryWeight:Double,//用户投递重量
    var startOperateTime: String, //开始运营时间
    var distance: String?, //离用户当前定位的距离
    val status: Int, //投放点位显示状态
    var subscriptionStatus: String, //预约状态
    val volumeRatio: Int, //容量比
    val longitude: Double, //经度
    val latitude: Double, //纬度
    val cityCode: String, //城市编码
    val communityCode: String,//小区编码
    val announcement: Announcement?,//公告
    val communityName: String,//小区名称
    val placementPointStatusDisplay: PlacementPointStatusDisplay,//点位状态显示
    val priceReductionTips: Boolean,//是否显示当日价格已调价提示
    val communityAmbassadorPoint: Boolean,
    val deviceMachineVOList: List<DeviceMachineVO>,
    val pointPhotos: List<PointPhotoInfo>,
    val pointUsage: Int,
    val pointCategories: List<String>,
    val pointCategoryName: String,
    ):Parcelable{
    /**
     * Each read must line up with the matching write in writeToParcel. Fields declared nullable
     * are read without !!, while !! on the others throws only if the parcel holds a null there.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable(Announcement::class.java.classLoader),
        parcel.readString()!!,
        parcel.readParcelable(PlacementPointStatusDisplay::class.java.classLoader)!!,
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.createTypedArrayList(DeviceMachineVO.CREATOR)!!,
        parcel.createTypedArrayList(PointPhotoInfo.CREATOR)!!,
        parcel.readInt(),
        parcel.createStringArrayList()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pointCode)
        parcel.writeString(pointName)
        parcel.writeString(areaName)
        parcel.writeString(subDistrictName)
        parcel.writeString(userDeliveryTimes)
        parcel.writeInt(todayWasteRemovalTimes)
        parcel.writeInt(todayDeliveryTimes)
        parcel.writeDouble(userDeliveryWeight)
        parcel.writeString(startOperateTime)
        parcel.writeString(distance)
        parcel.writeInt(status)
        parcel.writeString(subscriptionStatus)
        parcel.writeInt(volumeRatio)
        parcel.writeDouble(longitude)
        parcel.writeDouble(latitude)
        parcel.writeString(cityCode)
        parcel.writeString(communityCode)
        // writeParcelable accepts a null announcement, and the constructor reads it back with
        // Announcement's class loader.
        parcel.writeParcelable(announcement, flags)
        parcel.writeString(communityName)
        parcel.writeParcelable(placementPointStatusDisplay, flags)
        // A Boolean is stored as one byte: true is written as 1, and any nonzero byte reads back
        // as true.
        parcel.writeByte(if (priceReductionTips) 1 else 0)
        parcel.writeByte(if (communityAmbassadorPoint) 1 else 0)
        // Each typed list pairs with createTypedArrayList and the element type's CREATOR on the
        // read side.
        parcel.writeTypedList(deviceMachineVOList)
        parcel.writeTypedList(pointPhotos)
        parcel.writeInt(pointUsage)
        parcel.writeStringList(pointCategories)
        parcel.writeString(pointCategoryName)
    }

    /**
     * Returning 0 declares that the content holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Because the companion is named CREATOR, the framework finds it, and createFromParcel hands
     * the parcel to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<RecentlyUsedPointsEntry> {
        override fun createFromParcel(parcel: Parcel): RecentlyUsedPointsEntry {
            return RecentlyUsedPointsEntry(parcel)
        }

        /**
         * The new array holds size null slots for the caller to fill.
         */
        override fun newArray(size: Int): Array<RecentlyUsedPointsEntry?> {
            return arrayOfNulls(size)
        }
    }

}
