/*
 * Carries nine display strings for a placement point's status as an immutable Android Parcelable.
 * No value is null-checked, so any field may be null, and a null written to the parcel is read
 * back as null. writeToParcel writes the nine strings in constructor-parameter order. The CREATOR
 * reads them back in that same order through the Parcel constructor.
 */
package com.qualador.ace.entiry;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PlacementPointStatusDisplay implements Parcelable {

  /**
   * Android looks up this public static field by name to rebuild instances from a Parcel. The null
   * is the unused marker argument.
   */
  public static final CREATOR CREATOR = new CREATOR(null);
  /**
   * Every field is final and there are no setters, so values are fixed once the object is
   * constructed.
   */
  private final String buttonDesc;
  private final String detailDesc;
  private final String detailTitle;
  private final String extDesc;
  private final String extTitle;
  private final String pointCode;
  private final String statusCode;
  private final String statusDesc;
  private final String title;

  public PlacementPointStatusDisplay(Parcel parcel) {
    // Each argument calls checkedParcel, which only checks that the parcel itself is not null. The
    // nine readString calls run left to right in write order, so the first string becomes
    // buttonDesc and the ninth becomes title.
    this(checkedParcel(parcel).readString()
        , checkedParcel(parcel).readString()
        , checkedParcel(parcel).readString()
        , checkedParcel(parcel).readString()
        , checkedParcel(parcel).readString()
        , checkedParcel(parcel).readString()
        , checkedParcel(parcel).readString()
        , checkedParcel(parcel).readString()
        , checkedParcel(parcel).readString());
  }

  public PlacementPointStatusDisplay(String buttonDesc, String detailDesc, String detailTitle,
      String extDesc,
      String extTitle, String pointCode, String statusCode, String statusDesc, String title) {
    this.buttonDesc = buttonDesc;
    this.detailDesc = detailDesc;
    this.detailTitle = detailTitle;
    this.extDesc = extDesc;
    this.extTitle = extTitle;
    this.pointCode = pointCode;
    this.statusCode = statusCode;
    this.statusDesc = statusDesc;
    this.title = title;
  }

  /**
   * Throws if parcel is null and otherwise returns it unchanged, so the check can sit inline
   * inside the delegating constructor call.
   */
  private static Parcel checkedParcel(Parcel parcel) {
    Intrinsics.checkParameterIsNotNull(parcel, "parcel");
    return parcel;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public final String getButtonDesc() {
    return this.buttonDesc;
  }

  public final String getDetailDesc() {
    return this.detailDesc;
  }

  public final String getDetailTitle() {
    return this.detailTitle;
  }

  public final String getExtDesc() {
    return this.extDesc;
  }

  public final String getExtTitle() {
    return this.extTitle;
  }

  public final String getPointCode() {
    return this.pointCode;
  }

  public final String getStatusCode() {
    return this.statusCode;
  }

  public final String getStatusDesc() {
    return this.statusDesc;
  }

  public final String getTitle() {
    return this.title;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    Intrinsics.checkParameterIsNotNull(parcel, "parcel");
    // Keep this order aligned with the constructor parameters. Reading assigns strings by
    // position, and inserting a field anywhere but the same slot in both places shifts every later
    // value.
    parcel.writeString(this.buttonDesc);
    parcel.writeString(this.detailDesc);
    parcel.writeString(this.detailTitle);
    parcel.writeString(this.extDesc);
    parcel.writeString(this.extTitle);
    parcel.writeString(this.pointCode);
    parcel.writeString(this.statusCode);
    parcel.writeString(this.statusDesc);
    parcel.writeString(this.title);
  }

  public static final class CREATOR implements Creator<PlacementPointStatusDisplay> {

    public CREATOR(DefaultConstructorMarker marker) {
      this();
    }

    private CREATOR() {
    }

    @Override
    public PlacementPointStatusDisplay createFromParcel(Parcel parcel) {
      Intrinsics.checkParameterIsNotNull(parcel, "parcel");
      // Returns a new instance built from the parcel's current read position.
      return new PlacementPointStatusDisplay(parcel);
    }

    @Override
    public PlacementPointStatusDisplay[] newArray(int size) {
      return new PlacementPointStatusDisplay[size];
    }
  }
}
