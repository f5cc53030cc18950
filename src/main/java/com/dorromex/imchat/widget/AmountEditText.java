/*
 * Gives a number keyboard with a decimal point for money input. Because the input type and filters
 * are set after super, they replace any inputType or filters such as maxLength that come from XML.
 */
package com.dorromex.imchat.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText for amounts of money, filtered by CashierInputFilter.
 */
public class AmountEditText extends EditText {

    public AmountEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setFilters(new InputFilter[]{new CashierInputFilter()});
    }
}
