/*
 * Holds a bank name, a card number and an account name as a mutable Android Parcelable. The
 * constructor, the setters and the parcel reader all require each value to be non-null.
 * writeToParcel emits the three strings in the order bankName, bankCardNo, bankAccountName. The
 * CREATOR rebuilds an object by reading them back in that order through the Parcel constructor.
 */
package com.qualador.ace.entiry;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WithdrawBankCard implements Parcelable {

  public static final CREATOR CREATOR = new CREATOR(null);
  /**
   * Fields are declared in a different order from the parcel layout. The constructor's parameter
   * order is the one that must match writeToParcel.
   */
  private String bankAccountName;
  private String bankCardNo;
  private String bankName;

  public WithdrawBankCard(Parcel parcel) {
    // The three reads fill bankName, bankCardNo and bankAccountName by position, in that order.
    this(readNonNullString(parcel)
        , readNonNullString(parcel)
        , readNonNullString(parcel));
  }

  public WithdrawBankCard(String bankName, String bankCardNo, String bankAccountName) {
    // All three checks run before assignment, so a null argument fails construction with no field
    // set.
    Intrinsics.checkParameterIsNotNull(bankName, "bankName");
    Intrinsics.checkParameterIsNotNull(bankCardNo, "bankCardNo");
    Intrinsics.checkParameterIsNotNull(bankAccountName, "bankAccountName");
    this.bankName = bankName;
    this.bankCardNo = bankCardNo;
    this.bankAccountName = bankAccountName;
  }

  // Checks the parcel, then reads the next string and requires it to be non-null.
  private static String readNonNullString(Parcel parcel) {
    Intrinsics.checkParameterIsNotNull(parcel, "parcel");
    String value = parcel.readString();
    // Throws if the parcel held null here, keeping the non-null rule for unparcelled cards.
    Intrinsics.checkExpressionValueIsNotNull(value, "parcel.readString()");
    return value;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public final String getBankAccountName() {
    return this.bankAccountName;
  }

  public final String getBankCardNo() {
    return this.bankCardNo;
  }

  public final String getBankName() {
    return this.bankName;
  }

  /**
   * Setters reject null and keep the previous value when they throw.
   */
  public final void setBankAccountName(String str) {
    Intrinsics.checkParameterIsNotNull(str, "<set-?>");
    this.bankAccountName = str;
  }

  public final void setBankCardNo(String str) {
    Intrinsics.checkParameterIsNotNull(str, "<set-?>");
    this.bankCardNo = str;
  }

  public final void setBankName(String str) {
    Intrinsics.checkParameterIsNotNull(str, "<set-?>");
    this.bankName = str;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    Intrinsics.checkParameterIsNotNull(parcel, "parcel");
    // Keep this order equal to the constructor's parameter order. Swapping two writes would swap
    // those values on read-back with no error, since all three are strings.
    parcel.writeString(this.bankName);
    parcel.writeString(this.bankCardNo);
    parcel.writeString(this.bankAccountName);
  }

  public static final class CREATOR implements Creator<WithdrawBankCard> {

    public CREATOR(DefaultConstructorMarker marker) {
      this();
    }

    private CREATOR() {
    }

    @Override
    public WithdrawBankCard createFromParcel(Parcel parcel) {
      Intrinsics.checkParameterIsNotNull(parcel, "parcel");
      // Consumes three strings from the parcel's current read position to build the card.
      return new WithdrawBankCard(parcel);
    }

    @Override
    public WithdrawBankCard[] newArray(int size) {
      return new WithdrawBankCard[size];
    }
  }
}
