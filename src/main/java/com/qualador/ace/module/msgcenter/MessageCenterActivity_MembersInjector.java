package com.qualador.ace.module.msgcenter;

import androidx.lifecycle.ViewModelProvider;

import com.qualador.ace.AppExecutors;
import j.MembersInjector;

public final class MessageCenterActivity_MembersInjector implements MembersInjector<MessageCenterActivity> {
  public static void injectViewModelFactory(MessageCenterActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAppSettings(MessageCenterActivity instance, AppExecutors appSettings) {
    instance.appSettings = appSettings;
  }
}
