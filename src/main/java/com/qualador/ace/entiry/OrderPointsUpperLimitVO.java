/*
 * Holds five string settings as a mutable Android Parcelable value object. The constructor, every
 * setter and the parcel reader all reject null, so each field stays non-null for the object's
 * whole life. writeToParcel sends the five strings to a Parcel in one fixed order. The CREATOR
 * rebuilds an object by reading them back in that same order through the Parcel constructor.
 * Because of this, the write order and the constructor's parameter order must always change
 * together.
 */
package com.qualador.ace.entiry;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OrderPointsUpperLimitVO implements Parcelable {

  /**
   * Android finds this public static field by its name when it rebuilds instances from a Parcel.
   * The null is the ignored marker argument of the public CREATOR constructor.
   */
  public static final CREATOR CREATOR = new CREATOR(null);
  private String abnormalOrderCompensateWeight;
  private String abnormalOrderWeightThreshold;
  private String keyCode;
  private String orderWeightUpperLimit;
  private String orderWeightUpperThreshold;

  /**
   * Java evaluates arguments left to right, so the five reads use up the parcel in the order
   * writeToParcel wrote it. The first string read becomes abnormalOrderCompensateWeight and the
   * fifth becomes orderWeightUpperThreshold.
   */
  public OrderPointsUpperLimitVO(Parcel parcel) {
    this(readNonNullString(parcel)
        , readNonNullString(parcel)
        , readNonNullString(parcel)
        , readNonNullString(parcel)
        , readNonNullString(parcel));
  }

  public OrderPointsUpperLimitVO(String abnormalOrderCompensateWeight,
      String abnormalOrderWeightThreshold, String keyCode, String orderWeightUpperLimit,
      String orderWeightUpperThreshold) {
    // Each check throws on a null argument before any field is assigned, so construction fails
    // outright instead of leaving some fields unset.
    Intrinsics.checkParameterIsNotNull(abnormalOrderCompensateWeight, "abnormalOrderCompensateWeight");
    Intrinsics.checkParameterIsNotNull(abnormalOrderWeightThreshold, "abnormalOrderWeightThreshold");
    Intrinsics.checkParameterIsNotNull(keyCode, "keyCode");
    Intrinsics.checkParameterIsNotNull(orderWeightUpperLimit, "orderWeightUpperLimit");
    Intrinsics.checkParameterIsNotNull(orderWeightUpperThreshold, "orderWeightUpperThreshold");
    this.abnormalOrderCompensateWeight = abnormalOrderCompensateWeight;
    this.abnormalOrderWeightThreshold = abnormalOrderWeightThreshold;
    this.keyCode = keyCode;
    this.orderWeightUpperLimit = orderWeightUpperLimit;
    this.orderWeightUpperThreshold = orderWeightUpperThreshold;
  }

  // Checks the parcel, then reads the next string and requires it to be non-null.
  private static String readNonNullString(Parcel parcel) {
    Intrinsics.checkParameterIsNotNull(parcel, "parcel");
    String value = parcel.readString();
    // Throws if the parcel held null at this position, which extends the non-null rule to objects
    // read back from a parcel.
    Intrinsics.checkExpressionValueIsNotNull(value, "parcel.readString()");
    return value;
  }

  @Override
  public int describeContents() {
    // Zero declares that the written data holds no file descriptors.
    return 0;
  }

  public final String getAbnormalOrderCompensateWeight() {
    return abnormalOrderCompensateWeight;
  }

  public final String getAbnormalOrderWeightThreshold() {
    return abnormalOrderWeightThreshold;
  }

  public final String getKeyCode() {
    return keyCode;
  }

  public final String getOrderWeightUpperLimit() {
    return orderWeightUpperLimit;
  }

  public final String getOrderWeightUpperThreshold() {
    return orderWeightUpperThreshold;
  }

  /**
   * Setters keep the same rule as the constructor: a null argument throws and leaves the current
   * value in place.
   */
  public final void setAbnormalOrderCompensateWeight(String str) {
    Intrinsics.checkParameterIsNotNull(str, "<set-?>");
    this.abnormalOrderCompensateWeight = str;
  }

  public final void setAbnormalOrderWeightThreshold(String str) {
    Intrinsics.checkParameterIsNotNull(str, "<set-?>");
    this.abnormalOrderWeightThreshold = str;
  }

  public final void setKeyCode(String str) {
    Intrinsics.checkParameterIsNotNull(str, "<set-?>");
    this.keyCode = str;
  }

  public final void setOrderWeightUpperLimit(String str) {
    Intrinsics.checkParameterIsNotNull(str, "<set-?>");
    this.orderWeightUpperLimit = str;
  }

  public final void setOrderWeightUpperThreshold(String str) {
    Intrinsics.checkParameterIsNotNull(str, "<set-?>");
    this.orderWeightUpperThreshold = str;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    Intrinsics.checkParameterIsNotNull(parcel, "parcel");
    // This order must match the constructor's parameter order, because reading assigns strings
    // purely by position. Swapping two of these lines would swap those two fields on the receiving
    // side with no error.
    parcel.writeString(this.abnormalOrderCompensateWeight);
    parcel.writeString(this.abnormalOrderWeightThreshold);
    parcel.writeString(this.keyCode);
    parcel.writeString(this.orderWeightUpperLimit);
    parcel.writeString(this.orderWeightUpperThreshold);
  }

  public static final class CREATOR implements Creator<OrderPointsUpperLimitVO> {

    /**
     * The marker is ignored and the call forwards to the private no-argument constructor. This is
     * how the CREATOR field above gets its single instance.
     */
    public CREATOR(DefaultConstructorMarker marker) {
      this();
    }

    private CREATOR() {
    }

    @Override
    public OrderPointsUpperLimitVO createFromParcel(Parcel parcel) {
      Intrinsics.checkParameterIsNotNull(parcel, "parcel");
      return new OrderPointsUpperLimitVO(parcel);
    }

    @Override
    public OrderPointsUpperLimitVO[] newArray(int size) {
      // Returns an array of the requested length with every slot null, for the framework to fill.
      return new OrderPointsUpperLimitVO[size];
    }
  }
}
