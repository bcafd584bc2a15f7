package com.sellalin.ahslib.ui.widget.banner.rollviewpager;

/**
 * The page indicator of a RollPagerView; the implementation must be a View.
 */
public interface PageHintView {
    /**
     * gravity: 0 left, 1 centre, 2 right.
     */
    void setup(int count, int gravity);

    void setCurrent(int current);
}
