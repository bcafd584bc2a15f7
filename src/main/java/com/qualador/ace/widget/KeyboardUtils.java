/*
 * Soft keyboard helpers: static calls hide the keyboard or toggle it on, and a layout watcher
 * reports show and hide from changes in the window's visible height. addKeyboardListener creates
 * an instance that registers a global layout listener on the Activity's decor view. On each
 * layout, that listener compares the new visible height with the last one recorded and calls the
 * OnKeyboardListener when the height moves by more than 200 pixels.
 */
package com.qualador.ace.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘监听工具类
 */
public class KeyboardUtils {
    /**
     * The last visible height accepted; 0 means none is recorded yet, so the first layout only
     * stores a baseline.
     */
    int lastHeight;
    private View decorView;
    private OnKeyboardListener listener;

    public KeyboardUtils(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int height = rect.height();
                System.out.println("" + height);
                if (lastHeight == 0) {
                    lastHeight = height;
                } else if (lastHeight != height) {
                    // Only jumps of more than 200 pixels count; smaller changes are ignored and
                    // leave lastHeight as it was. For example, going from 2000 to 1200 reports a
                    // show with offset 800 and stores 1200.
                    if (lastHeight - height > 200) {
                        // 键盘弹出
                        if (listener != null) {
                            listener.onKeyboardShow(lastHeight - height);
                        }
                        lastHeight = height;
                    } else if (height - lastHeight > 200) {
                        // 键盘收起
                        if (listener != null) {
                            listener.onKeyboardHide(height - lastHeight);
                        }
                        lastHeight = height;
                    }
                }
            }
        });
    }

    /**
     * Hides the keyboard through the focused view's window token; with no view in focus it returns
     * without doing anything.
     */
    public static void hideKeyboard(Activity activity) {
        View focusView = activity.getCurrentFocus();
        if (focusView == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
    }

    public interface OnKeyboardListener {

        void onKeyboardShow(int offset);

        void onKeyboardHide(int offset);
    }

    /**
     * The instance is not returned; the layout listener it registered keeps a reference to it.
     */
    public static void addKeyboardListener(Activity activity, OnKeyboardListener listener) {
        KeyboardUtils keyboardUtils = new KeyboardUtils(activity);
        keyboardUtils.setListener(listener);
    }

    private void setListener(OnKeyboardListener listener) {
        this.listener = listener;
    }


    /**
     * Posts to the calling thread's Looper after 50 ms, so the no-argument Handler needs a thread
     * that has one. toggleSoftInput shows the keyboard when it is hidden, but hides it when it is
     * already showing.
     */
    public static void showKeyboard(Activity activity) {
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }, 50);
    }
}
