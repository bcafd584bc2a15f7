/*
 * Describes one resource entry with eight string fields as a mutable Android Parcelable. The
 * constructor, the setters and the parcel reader all require every field to be non-null. No field
 * is parsed or checked beyond that. writeToParcel writes the eight strings in
 * constructor-parameter order. The CREATOR rebuilds an object by reading them back through the
 * Parcel constructor in that same order.
 */
package com.qualador.ace.entiry;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Resources implements Parcelable {

  /**
   * Android finds this public static field by name when rebuilding instances. The null is the
   * ignored marker argument.
   */
  public static final CREATOR CREATOR = new CREATOR(null);
  /**
   * Fields are declared alphabetically, which is not the parcel order. The constructor's parameter
   * order is what governs serialization.
   */
  private String orderCode;
  private String resourceCode;
  private String resourceName;
  private String resourceNum;
  private String totalPoint;
  private String unitName;
  private String unitPoint;
  private String unitPropertyName;

  public Resources(Parcel parcel) {
    // Reads by position: orderCode, resourceNum, resourceName, unitName, unitPropertyName,
    // unitPoint, totalPoint, resourceCode. So resourceCode is read last even though it is declared
    // second.
    this(readNonNullString(parcel)
        , readNonNullString(parcel)
        , readNonNullString(parcel)
        , readNonNullString(parcel)
        , readNonNullString(parcel)
        , readNonNullString(parcel)
        , readNonNullString(parcel)
        , readNonNullString(parcel));
  }

  public Resources(String orderCode, String resourceNum, String resourceName, String unitName,
      String unitPropertyName, String unitPoint, String totalPoint, String resourceCode) {
    // All eight checks run before any field is set, so a single null argument fails construction.
    Intrinsics.checkParameterIsNotNull(orderCode, "orderCode");
    Intrinsics.checkParameterIsNotNull(resourceNum, "resourceNum");
    Intrinsics.checkParameterIsNotNull(resourceName, "resourceName");
    Intrinsics.checkParameterIsNotNull(unitName, "unitName");
    Intrinsics.checkParameterIsNotNull(unitPropertyName, "unitPropertyName");
    Intrinsics.checkParameterIsNotNull(unitPoint, "unitPoint");
    Intrinsics.checkParameterIsNotNull(totalPoint, "totalPoint");
    Intrinsics.checkParameterIsNotNull(resourceCode, "resourceCode");
    this.orderCode = orderCode;
    this.resourceNum = resourceNum;
    this.resourceName = resourceName;
    this.unitName = unitName;
    this.unitPropertyName = unitPropertyName;
    this.unitPoint = unitPoint;
    this.totalPoint = totalPoint;
    this.resourceCode = resourceCode;
  }

  // Checks the parcel, then reads the next string and requires it to be non-null.
  private static String readNonNullString(Parcel parcel) {
    Intrinsics.checkParameterIsNotNull(parcel, "parcel");
    String value = parcel.readString();
    // Throws when the parcel held null at this position, keeping unparcelled objects non-null too.
    Intrinsics.checkExpressionValueIsNotNull(value, "parcel.readString()");
    return value;
  }

  @Override
  public int describeContents() {
    // Zero means the parcel data carries no file descriptors.
    return 0;
  }

  public final String getOrderCode() {
    return this.orderCode;
  }

  public final String getResourceCode() {
    return this.resourceCode;
  }

  public final String getResourceName() {
    return this.resourceName;
  }

  public final String getResourceNum() {
    return this.resourceNum;
  }

  public final String getTotalPoint() {
    return this.totalPoint;
  }

  public final String getUnitName() {
    return this.unitName;
  }

  public final String getUnitPoint() {
    return this.unitPoint;
  }

  public final String getUnitPropertyName() {
    return this.unitPropertyName;
  }

  /**
   * Setters apply the constructor's null rule, so a field can be replaced but never cleared to
   * null.
   */
  public final void setOrderCode(String str) {
    Intrinsics.checkParameterIsNotNull(str, "<set-?>");
    this.orderCode = str;
  }

  public final void setResourceCode(String str) {
    Intrinsics.checkParameterIsNotNull(str, "<set-?>");
    this.resourceCode = str;
  }

  public final void setResourceName(String str) {
    Intrinsics.checkParameterIsNotNull(str, "<set-?>");
    this.resourceName = str;
  }

  public final void setResourceNum(String str) {
    Intrinsics.checkParameterIsNotNull(str, "<set-?>");
    this.resourceNum = str;
  }

  public final void setTotalPoint(String str) {
    Intrinsics.checkParameterIsNotNull(str, "<set-?>");
    this.totalPoint = str;
  }

  public final void setUnitName(String str) {
    Intrinsics.checkParameterIsNotNull(str, "<set-?>");
    this.unitName = str;
  }

  public final void setUnitPoint(String str) {
    Intrinsics.checkParameterIsNotNull(str, "<set-?>");
    this.unitPoint = str;
  }

  public final void setUnitPropertyName(String str) {
    Intrinsics.checkParameterIsNotNull(str, "<set-?>");
    this.unitPropertyName = str;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    Intrinsics.checkParameterIsNotNull(parcel, "parcel");
    // To add a field, extend the constructor, this method and the Parcel constructor at the same
    // position. Otherwise every later string is read into the wrong field with no error, since all
    // of them are strings.
    parcel.writeString(this.orderCode);
    parcel.writeString(this.resourceNum);
    parcel.writeString(this.resourceName);
    parcel.writeString(this.unitName);
    parcel.writeString(this.unitPropertyName);
    parcel.writeString(this.unitPoint);
    parcel.writeString(this.totalPoint);
    parcel.writeString(this.resourceCode);
  }

  public static final class CREATOR implements Creator<Resources> {

    public CREATOR(DefaultConstructorMarker marker) {
      this();
    }

    private CREATOR() {
    }

    @Override
    public Resources createFromParcel(Parcel parcel) {
      Intrinsics.checkParameterIsNotNull(parcel, "parcel");
      return new Resources(parcel);
    }

    @Override
    public Resources[] newArray(int size) {
      // Returns an array of the given length, with every slot null.
      return new Resources[size];
    }
  }
}
