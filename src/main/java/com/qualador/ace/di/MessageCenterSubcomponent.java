/*
 * Declares the Dagger Android injector for MessageCenterActivity, with the builder that creates
 * it.
 */
package com.qualador.ace.di;

import com.qualador.ace.module.msgcenter.MessageCenterActivity;

import dagger.android.AndroidInjector;

public interface MessageCenterSubcomponent extends AndroidInjector<MessageCenterActivity> {

    abstract class Builder extends AndroidInjector.Builder<MessageCenterActivity> {
    }
}
