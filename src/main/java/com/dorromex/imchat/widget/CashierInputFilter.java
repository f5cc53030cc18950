package com.dorromex.imchat.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Money input: digits without leading zeros, one point, at most two decimals, at most MAX_VALUE.
 */
public class CashierInputFilter implements InputFilter {
    private static final double MAX_VALUE = 100000;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        if (!result.matches("(0|[1-9]\\d*)(\\.\\d{0,2})?") || Double.parseDouble(result) > MAX_VALUE) {
            // keep the text as it was
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
