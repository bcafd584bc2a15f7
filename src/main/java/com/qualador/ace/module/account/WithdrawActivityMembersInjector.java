package com.qualador.ace.module.account;

import androidx.lifecycle.b0;

public final class WithdrawActivityMembersInjector implements j.b<WithdrawActivity> {
    public static void injectViewModelFactory(WithdrawActivity instance, b0.b viewModelFactory) {
        // Writes straight to the field, so viewModelFactory must stay non-private and not final.
        instance.viewModelFactory = viewModelFactory;
    }
}
