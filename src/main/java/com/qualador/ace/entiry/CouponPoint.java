/*
 * Carries a single coupon points value as a String and moves it through an Android Parcel.
 * writeToParcel writes that one string, and CREATOR rebuilds an instance through the Parcel
 * constructor, which reads it back, so both sides must keep the same single-field layout.
 */
package com.qualador.ace.entiry;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CouponPoint implements Parcelable {

    /**
     * Android finds the unmarshaller through this public static field named CREATOR; renaming it
     * breaks reading from a Parcel.
     */
    public static final CREATOR CREATOR = new CREATOR(null);

    private String couponPoints;

    public CouponPoint(String couponPoints) {
        Intrinsics.checkParameterIsNotNull(couponPoints, "couponPoints");
        this.couponPoints = couponPoints;
    }

    public final String getCouponPoints() {
        return couponPoints;
    }

    public final void setCouponPoints(String couponPoints) {
        Intrinsics.checkParameterIsNotNull(couponPoints, "<set-?>");
        this.couponPoints = couponPoints;
    }

    public CouponPoint(Parcel parcel) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        String couponPoints = parcel.readString();
        // Throws if the Parcel yields null for the string, keeping the same non-null rule that the
        // String constructor and setter enforce.
        Intrinsics.checkExpressionValueIsNotNull(couponPoints, "parcel.readString()");
        this.couponPoints = couponPoints;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkParameterIsNotNull(dest, "parcel");
        dest.writeString(couponPoints);

    }

    public static final class CREATOR implements Parcelable.Creator<CouponPoint> {
        private CREATOR() {}

        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public CouponPoint createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "parcel");
            return new CouponPoint(in);
        }

        @Override
        public CouponPoint[] newArray(int size) {
            return new CouponPoint[size];
        }
    }


}
