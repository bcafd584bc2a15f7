/*
 * Holds six required strings for a promotion record as a mutable Android Parcelable. The
 * constructor, the setters and the parcel reader all reject null. writeToParcel writes the strings
 * in the constructor's parameter order, with params last. The CREATOR reads them back through the
 * Parcel constructor in that same order.
 */
package com.qualador.ace.entiry;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Promotions implements Parcelable {

  public static final CREATOR CREATOR = new CREATOR(null);
  /**
   * Fields are declared in a different order from the parcel layout. Only the constructor's
   * parameter order, which places params last, has to match writeToParcel.
   */
  private String addedPoints;
  private String orderCode;
  private String params;
  private String title;
  private String type;
  private String userCode;

  public Promotions(Parcel parcel) {
    // The six reads are assigned by position to addedPoints, orderCode, title, type, userCode and
    // params, in that order.
    this(readNonNullString(parcel)
        , readNonNullString(parcel)
        , readNonNullString(parcel)
        , readNonNullString(parcel)
        , readNonNullString(parcel)
        , readNonNullString(parcel));
  }

  public Promotions(String addedPoints, String orderCode, String title, String type,
      String userCode, String params) {
    // Each check throws on null before any assignment, so no instance is built with a missing
    // value.
    Intrinsics.checkParameterIsNotNull(addedPoints, "addedPoints");
    Intrinsics.checkParameterIsNotNull(orderCode, "orderCode");
    Intrinsics.checkParameterIsNotNull(title, "title");
    Intrinsics.checkParameterIsNotNull(type, "type");
    Intrinsics.checkParameterIsNotNull(userCode, "userCode");
    Intrinsics.checkParameterIsNotNull(params, "params");
    this.addedPoints = addedPoints;
    this.orderCode = orderCode;
    this.title = title;
    this.type = type;
    this.userCode = userCode;
    this.params = params;
  }

  // Checks the parcel, then reads the next string and requires it to be non-null.
  private static String readNonNullString(Parcel parcel) {
    Intrinsics.checkParameterIsNotNull(parcel, "parcel");
    String value = parcel.readString();
    // Throws if the parcel held null here, so unparcelled objects keep the same non-null rule as
    // constructed ones.
    Intrinsics.checkExpressionValueIsNotNull(value, "parcel.readString()");
    return value;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public final String getAddedPoints() {
    return this.addedPoints;
  }

  public final String getOrderCode() {
    return this.orderCode;
  }

  public final String getParams() {
    return this.params;
  }

  public final String getTitle() {
    return this.title;
  }

  public final String getType() {
    return this.type;
  }

  public final String getUserCode() {
    return this.userCode;
  }

  /**
   * Every setter rejects null and leaves the old value unchanged when it throws.
   */
  public final void setAddedPoints(String str) {
    Intrinsics.checkParameterIsNotNull(str, "<set-?>");
    this.addedPoints = str;
  }

  public final void setOrderCode(String str) {
    Intrinsics.checkParameterIsNotNull(str, "<set-?>");
    this.orderCode = str;
  }

  public final void setParams(String str) {
    Intrinsics.checkParameterIsNotNull(str, "<set-?>");
    this.params = str;
  }

  public final void setTitle(String str) {
    Intrinsics.checkParameterIsNotNull(str, "<set-?>");
    this.title = str;
  }

  public final void setType(String str) {
    Intrinsics.checkParameterIsNotNull(str, "<set-?>");
    this.type = str;
  }

  public final void setUserCode(String str) {
    Intrinsics.checkParameterIsNotNull(str, "<set-?>");
    this.userCode = str;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    Intrinsics.checkParameterIsNotNull(parcel, "parcel");
    parcel.writeString(this.addedPoints);
    parcel.writeString(this.orderCode);
    parcel.writeString(this.title);
    parcel.writeString(this.type);
    parcel.writeString(this.userCode);
    // params goes last to match its position as the constructor's final parameter, not its
    // declared position among the fields.
    parcel.writeString(this.params);
  }

  public static final class CREATOR implements Creator<Promotions> {

    public CREATOR(DefaultConstructorMarker marker) {
      this();
    }

    private CREATOR() {
    }

    @Override
    public Promotions createFromParcel(Parcel parcel) {
      Intrinsics.checkParameterIsNotNull(parcel, "parcel");
      // Builds the object by consuming six strings from the parcel's current read position.
      return new Promotions(parcel);
    }

    @Override
    public Promotions[] newArray(int size) {
      return new Promotions[size];
    }
  }
}
