package com.qualador.ace.module.login;

// Completion action of the countdown stream; does nothing.
final class NoOpAction implements io.reactivex.functions.Action {
  @Override
  public final void run() {
  }

  /**
   * The class has no state, so one shared instance serves every countdown.
   */
  public static final NoOpAction INSTANCE;

  static {
    NoOpAction instance = new NoOpAction();
    INSTANCE = instance;
  }
}
