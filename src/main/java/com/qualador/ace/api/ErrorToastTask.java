/*
 * Shows the string in messageRef as a default toast; LoginInvalidInterceptor posts it to the main
 * thread. messageRef.element is read when run executes.
 */
package com.qualador.ace.api;

import com.qualador.ace.util.SimpleToast;

import kotlin.jvm.internal.Ref;

final class ErrorToastTask implements Runnable {
    final Ref.ObjectRef<String> messageRef;

    ErrorToastTask(Ref.ObjectRef<String> messageRef) {
        this.messageRef = messageRef;
    }

    @Override
    public final void run() {
        SimpleToast.INSTANCE.showDefaultToast(messageRef.element);
    }
}
