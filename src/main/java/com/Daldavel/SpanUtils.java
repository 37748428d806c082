/*
 * Collects text in one SpannableStringBuilder and remembers where the latest append began, so
 * setClickSpan covers exactly that piece; create hands back the same live builder.
 */
package com.Daldavel;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;

/**
 * Builds spanned text piece by piece: each span set applies to the piece appended last.
 */
public class SpanUtils {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private int lastStart;

    public SpanUtils append(CharSequence text) {
        lastStart = builder.length();
        builder.append(text);
        return this;
    }

    public SpanUtils setClickSpan(ClickableSpan span) {
        // The exclusive ends keep text appended later from joining this clickable range. Before
        // any append the range is 0 to 0 and covers nothing.
        builder.setSpan(span, lastStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder create() {
        return builder;
    }
}
