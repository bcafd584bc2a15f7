/*
 * Does nothing when run; SplashViewModel shares EMPTY as its completion action.
 */
package com.qualador.ace.module.splash;

import io.reactivex.functions.Action;

final class EmptyAction implements Action {
    public static final EmptyAction EMPTY = new EmptyAction();

    @Override
    public final void run() {
    }
}
