/*
 * Html.fromHtml calls handleTag at each tag's start and end. For size tags the handler remembers
 * where the text began and spans that text when the tag closes; every other tag is ignored.
 */
package com.sellalin.ahslib.ui.widget;

import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;

import org.xml.sax.XMLReader;

/**
 * Gives the text inside {@code <size>…</size>} of Html.fromHtml a size in pixels.
 */
public class SizeTagHandler implements Html.TagHandler {
    private final int sizePx;
    private int start;

    public SizeTagHandler(int sizePx) {
        this.sizePx = sizePx;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!"size".equalsIgnoreCase(tag)) {
            return;
        }
        if (opening) {
            start = output.length();
        } else if (output.length() > start) {
            output.setSpan(new AbsoluteSizeSpan(sizePx), start, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
