/*
 * Carries read-only machine details and moves them through an Android Parcel: three identifying
 * strings, a subscription status, a nested status display object and two integer values. The
 * Parcel constructor and writeToParcel handle the seven values in the same order: four strings,
 * then the nested Parcelable, then two ints. CREATOR ties reading back to that constructor. All
 * fields are final and there are no setters, so an instance never changes after construction.
 */
package com.qualador.ace.entiry;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceMachineVO implements Parcelable {

    public static final CREATOR CREATOR = new CREATOR(null);

    private final String hardwareCode;
    private final String resourceCode;
    private final String resourceName;

    private final String subscriptionStatus;

    private final DeviceMachineStatusDisplayVO deviceMachineStatusDisplayVO;


    private final int machineUsage;
    private final int volumeRatio;

    /**
     * Reads must mirror writeToParcel exactly; swapping two readString calls, for example, would
     * silently put resourceName into resourceCode.
     */
    public DeviceMachineVO(Parcel parcel) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        hardwareCode = parcel.readString();
        resourceCode = parcel.readString();
        resourceName = parcel.readString();
        subscriptionStatus = parcel.readString();
        // Passes the nested type's class loader so the Parcel can find that class when rebuilding
        // the object.
        deviceMachineStatusDisplayVO = parcel.readParcelable(DeviceMachineStatusDisplayVO.class.getClassLoader());

        machineUsage = parcel.readInt();
        volumeRatio = parcel.readInt();
    }

    /**
     * Unlike the Parcel path, this constructor checks nothing, so any String or the nested object
     * may be null.
     */
    public DeviceMachineVO(String hardwareCode, String resourceCode, String resourceName, String subscriptionStatus, DeviceMachineStatusDisplayVO deviceMachineStatusDisplayVO, int machineUsage, int volumeRatio) {
        this.hardwareCode = hardwareCode;
        this.resourceCode = resourceCode;
        this.resourceName = resourceName;
        this.subscriptionStatus = subscriptionStatus;
        this.deviceMachineStatusDisplayVO = deviceMachineStatusDisplayVO;

        this.machineUsage = machineUsage;
        this.volumeRatio = volumeRatio;
    }


    public final DeviceMachineStatusDisplayVO getDeviceMachineStatusDisplayVO() {
        return deviceMachineStatusDisplayVO;
    }

    public final String getHardwareCode() {
        return hardwareCode;
    }

    public final int getMachineUsage() {
        return machineUsage;
    }

    public final String getResourceCode() {
        return resourceCode;
    }

    public final String getResourceName() {
        return resourceName;
    }

    public final String getSubscriptionStatus() {
        return subscriptionStatus;
    }

    public final int getVolumeRatio() {
        return volumeRatio;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkParameterIsNotNull(dest, "parcel");
        dest.writeString(hardwareCode);
        dest.writeString(resourceCode);
        dest.writeString(resourceName);
        dest.writeString(subscriptionStatus);
        // flags are passed through to the nested object's own writeToParcel.
        dest.writeParcelable(deviceMachineStatusDisplayVO, flags);

        dest.writeInt(machineUsage);
        dest.writeInt(volumeRatio);

    }

    public static final class CREATOR implements Parcelable.Creator<DeviceMachineVO> {
        private CREATOR() {}

        /**
         * Only forwards to the private constructor; the marker is ignored, which is why the
         * CREATOR field initializer can pass null.
         */
        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public DeviceMachineVO createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "parcel");
            return new DeviceMachineVO(in);
        }

        @Override
        public DeviceMachineVO[] newArray(int size) {
            return new DeviceMachineVO[size];
        }
    }


}
