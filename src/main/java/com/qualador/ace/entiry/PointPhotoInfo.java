/*
 * Wraps a single non-null attachment URL string as an Android Parcelable. The constructor rejects
 * null, the parcel form is just that one string, and the CREATOR rebuilds an instance by reading
 * the string back.
 */
package com.qualador.ace.entiry;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PointPhotoInfo implements Parcelable {

  public static final CREATOR CREATOR = new CREATOR(null);
  /**
   * Final with no setter, so the URL cannot change after construction.
   */
  private final String attachmentUrl;

  public PointPhotoInfo(Parcel parcel) {
    // Reads the one string written by writeToParcel. A null stored in the parcel makes
    // readNonNullString throw instead of producing an instance.
    this(readNonNullString(parcel));
  }

  public PointPhotoInfo(String attachmentUrl) {
    Intrinsics.checkParameterIsNotNull(attachmentUrl, "attachmentUrl");
    this.attachmentUrl = attachmentUrl;
  }

  // Checks the parcel, then reads the next string and requires it to be non-null.
  private static String readNonNullString(Parcel parcel) {
    Intrinsics.checkParameterIsNotNull(parcel, "parcel");
    String value = parcel.readString();
    // Throws when the stored string is null, which keeps attachmentUrl non-null after unparcelling
    // as well.
    Intrinsics.checkExpressionValueIsNotNull(value, "parcel.readString()");
    return value;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public final String getAttachmentUrl() {
    return this.attachmentUrl;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    Intrinsics.checkParameterIsNotNull(parcel, "parcel");
    parcel.writeString(this.attachmentUrl);
  }

  public static final class CREATOR implements Creator<PointPhotoInfo> {

    public CREATOR(DefaultConstructorMarker marker) {
      this();
    }

    private CREATOR() {
    }

    @Override
    public PointPhotoInfo createFromParcel(Parcel parcel) {
      Intrinsics.checkParameterIsNotNull(parcel, "parcel");
      return new PointPhotoInfo(parcel);
    }

    @Override
    public PointPhotoInfo[] newArray(int size) {
      return new PointPhotoInfo[size];
    }
  }
}
