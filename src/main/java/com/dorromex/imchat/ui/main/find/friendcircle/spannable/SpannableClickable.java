package com.dorromex.imchat.ui.main.find.friendcircle.spannable;

import android.text.style.ClickableSpan;

/**
 * A clickable span in the text's link colour; the subclass says what a click does.
 */
public abstract class SpannableClickable extends ClickableSpan {

    public SpannableClickable() {
    }
}
