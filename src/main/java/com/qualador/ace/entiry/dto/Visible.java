/*
 * Holds a location-and-scope record of seven strings (visible range, community code, longitude,
 * latitude, area code, city code and address) that can be passed between Android components as a
 * Parcelable. Every constructor and setter keeps each field non-null: the full constructor and
 * setters reject null, the no-argument and mask constructors substitute empty strings before the
 * full constructor's checks, and the Parcel constructor rejects a null read. writeToParcel and the
 * Parcel constructor must handle the fields in the same order, and CREATOR rebuilds instances
 * through that constructor.
 */
package com.qualador.ace.entiry.dto;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Visible implements Parcelable {

    /**
     * Android finds the unmarshalling factory through this static field named CREATOR; the null
     * argument only selects the public constructor that forwards to the private one.
     */
    public static final CREATOR CREATOR = new CREATOR(null);

    
    private String visibleRange;

    
    private String communityCode;

    
    private String lon;

    
    private String lat;

    
    private String areaCode;

    
    private String cityCode;

    
    private String address;

    /**
     * Returns 0 because the parcel holds only strings, with no file descriptors or other special
     * objects to flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mask 127 is binary 1111111, setting all seven bits, so every null argument is swapped for an
     * empty string before the full constructor's null checks run; a fresh instance therefore holds
     * seven empty strings.
     */
    public Visible() {
        this(null, null, null, null, null, null, null, 127, (DefaultConstructorMarker) null);
    }

    
    public final String getVisibleRange() {
        return this.visibleRange;
    }

    public final void setVisibleRange(String visibleRange) {
        Intrinsics.checkParameterIsNotNull(visibleRange, "<set-?>");
        this.visibleRange = visibleRange;
    }

    
    public final String getCommunityCode() {
        return this.communityCode;
    }

    public final void setCommunityCode(String communityCode) {
        Intrinsics.checkParameterIsNotNull(communityCode, "<set-?>");
        this.communityCode = communityCode;
    }

    
    public final String getLon() {
        return this.lon;
    }

    public final void setLon(String lon) {
        Intrinsics.checkParameterIsNotNull(lon, "<set-?>");
        this.lon = lon;
    }

    
    public final String getLat() {
        return this.lat;
    }

    public final void setLat(String lat) {
        Intrinsics.checkParameterIsNotNull(lat, "<set-?>");
        this.lat = lat;
    }

    
    public final String getAreaCode() {
        return this.areaCode;
    }

    public final void setAreaCode(String areaCode) {
        Intrinsics.checkParameterIsNotNull(areaCode, "<set-?>");
        this.areaCode = areaCode;
    }

    
    public final String getCityCode() {
        return this.cityCode;
    }

    public final void setCityCode(String cityCode) {
        Intrinsics.checkParameterIsNotNull(cityCode, "<set-?>");
        this.cityCode = cityCode;
    }

    
    public final String getAddress() {
        return this.address;
    }

    public final void setAddress(String address) {
        Intrinsics.checkParameterIsNotNull(address, "<set-?>");
        this.address = address;
    }

    /**
     * Rejects a null in any argument with an exception before assigning, so an instance built here
     * never holds a null field.
     */
    public Visible(String visibleRange, String communityCode, String lon, String lat, String areaCode, String cityCode, String address) {
        Intrinsics.checkParameterIsNotNull(visibleRange, "visibleRange");
        Intrinsics.checkParameterIsNotNull(communityCode, "communityCode");
        Intrinsics.checkParameterIsNotNull(lon, "lon");
        Intrinsics.checkParameterIsNotNull(lat, "lat");
        Intrinsics.checkParameterIsNotNull(areaCode, "areaCode");
        Intrinsics.checkParameterIsNotNull(cityCode, "cityCode");
        Intrinsics.checkParameterIsNotNull(address, "address");
        this.visibleRange = visibleRange;
        this.communityCode = communityCode;
        this.lon = lon;
        this.lat = lat;
        this.areaCode = areaCode;
        this.cityCode = cityCode;
        this.address = address;
    }

    // Each set bit of the mask replaces the matching argument with an empty string.
    public Visible(String visibleRange, String communityCode, String lon, String lat, String areaCode, String cityCode, String address, int defaultsMask, DefaultConstructorMarker marker) {
        // Bits run in parameter order from 1 up to 64; for example mask 5 (bits 1 and 4) blanks
        // visibleRange and lon and keeps the other five arguments, which must then be non-null.
        // The marker argument is never read.
        this((defaultsMask & 1) != 0 ? "" : visibleRange,
                (defaultsMask & 2) != 0 ? "" : communityCode,
                (defaultsMask & 4) != 0 ? "" : lon,
                (defaultsMask & 8) != 0 ? "" : lat,
                (defaultsMask & 16) != 0 ? "" : areaCode,
                (defaultsMask & 32) != 0 ? "" : cityCode,
                (defaultsMask & 64) != 0 ? "" : address);
    }

    /**
     * Writes the seven fields in declaration order; the Parcel constructor reads them back in
     * exactly this order, so reordering, adding or removing a field here needs the same change
     * there, or values land in the wrong fields. flags is ignored.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.visibleRange);
        parcel.writeString(this.communityCode);
        parcel.writeString(this.lon);
        parcel.writeString(this.lat);
        parcel.writeString(this.areaCode);
        parcel.writeString(this.cityCode);
        parcel.writeString(this.address);
    }

    /**
     * Reads seven strings in the order writeToParcel wrote them, checking each read for null
     * before assigning; a parcel carrying a null string makes construction throw instead of
     * storing null.
     */
    public Visible(Parcel parcel) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        String visibleRange = parcel.readString();
        Intrinsics.checkExpressionValueIsNotNull(visibleRange, "parcel.readString()");
        String communityCode = parcel.readString();
        Intrinsics.checkExpressionValueIsNotNull(communityCode, "parcel.readString()");
        String lon = parcel.readString();
        Intrinsics.checkExpressionValueIsNotNull(lon, "parcel.readString()");
        String lat = parcel.readString();
        Intrinsics.checkExpressionValueIsNotNull(lat, "parcel.readString()");
        String areaCode = parcel.readString();
        Intrinsics.checkExpressionValueIsNotNull(areaCode, "parcel.readString()");
        String cityCode = parcel.readString();
        Intrinsics.checkExpressionValueIsNotNull(cityCode, "parcel.readString()");
        String address = parcel.readString();
        Intrinsics.checkExpressionValueIsNotNull(address, "parcel.readString()");
        this.visibleRange = visibleRange;
        this.communityCode = communityCode;
        this.lon = lon;
        this.lat = lat;
        this.areaCode = areaCode;
        this.cityCode = cityCode;
        this.address = address;
    }

    /**
     * Factory the Android framework uses to rebuild Visible instances, and arrays of them, from
     * parcels.
     */
    public static final class CREATOR implements Parcelable.Creator<Visible> {
        @Override
        public Visible createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return new Visible(parcel);
        }

        @Override
        public Visible[] newArray(int size) {
            // Allocates an array of size slots, all initially null.
            return new Visible[size];
        }

        private CREATOR() {
        }

        /**
         * The marker is ignored; this only gives the static field a public way to reach the
         * private constructor.
         */
        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }
    }
}
