package com.qualador.ace.module.account;

import androidx.lifecycle.b0;

public final class WithdrawSuccessActivityMembersInjector implements j.b<WithdrawSuccessActivity> {
    public static void injectViewModelFactory(WithdrawSuccessActivity instance, b0.b viewModelFactory) {
        // Writes straight to the field, so viewModelFactory must stay non-private and not final.
        instance.viewModelFactory = viewModelFactory;
    }
}
