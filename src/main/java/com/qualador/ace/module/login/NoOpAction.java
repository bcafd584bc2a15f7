package com.qualador.ace.module.login;

// Completion action of the countdown stream; does nothing.
final class NoOpAction implements k.a.i.a_2 {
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
