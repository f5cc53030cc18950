/*
 * Builds the pay password view from layout_pay_password, then adds six digit boxes and a four-row
 * keypad in code; every click goes to onClick. The typed digits live only in password. onClick
 * updates it and redraws the boxes as dots. On the sixth digit it clears everything before calling
 * onSurePay, so the view is ready for another try. getView hands the view to a dialog, and the
 * listener decides when to close that dialog.
 */
package com.dorromex.imchat.widget.paydialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorromex.imchat.R;
import com.dorromex.imchat.util.utilcode.SizeUtils;

/**
 * A six-digit pay password box with its own keypad; the sixth digit hands the password over.
 */
public class PayPasswordView implements View.OnClickListener {
    private static final String DELETE = "删除";
    /**
     * There are twelve keys, three per row. The blank key appends an empty string, which adds
     * nothing but still redraws the boxes.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE};

    public interface OnPayListener {
        void onSurePay(String password);

        void onCancelPay();
    }

    private final View view;
    private final OnPayListener listener;
    private final TextView[] boxes = new TextView[6];
    private final StringBuilder password = new StringBuilder();

    public static PayPasswordView getInstance(String title, Context context, OnPayListener listener) {
        return new PayPasswordView(title, context, listener);
    }

    private PayPasswordView(String title, Context context, OnPayListener listener) {
        this.listener = listener;
        view = LayoutInflater.from(context).inflate(R.layout.layout_pay_password, null);
        // An empty or null title keeps the layout's own title text.
        if (!TextUtils.isEmpty(title)) {
            ((TextView) view.findViewById(R.id.tv_pay_title)).setText(title);
        }
        view.findViewById(R.id.tv_pay_cancel).setOnClickListener(this);
        LinearLayout boxRow = view.findViewById(R.id.ll_pay_box);
        for (int i = 0; i < boxes.length; i++) {
            boxes[i] = new TextView(context);
            boxes[i].setGravity(Gravity.CENTER);
            boxes[i].setBackgroundColor(Color.WHITE);
            // The boxes share the row's width equally and are 44dp tall, with 1 px gaps between
            // them.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, SizeUtils.dp2px(44), 1);
            params.setMargins(1, 1, 1, 1);
            boxRow.addView(boxes[i], params);
        }
        LinearLayout keypad = view.findViewById(R.id.ll_pay_keys);
        LinearLayout row = null;
        for (int i = 0; i < KEYS.length; i++) {
            // A new row starts at keys 0, 3, 6 and 9.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                keypad.addView(row);
            }
            Button key = new Button(context);
            key.setText(KEYS[i]);
            key.setOnClickListener(this);
            row.addView(key, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public View getView() {
        return view;
    }

    @Override
    public void onClick(View v) {
        // Cancel leaves the typed digits in place; only a full password clears them.
        if (v.getId() == R.id.tv_pay_cancel) {
            listener.onCancelPay();
            return;
        }
        // Every other click comes from a keypad Button, told apart by its label.
        String key = ((Button) v).getText().toString();
        if (DELETE.equals(key)) {
            if (password.length() > 0) password.deleteCharAt(password.length() - 1);
        } else if (password.length() < boxes.length) {
            password.append(key);
        }
        for (int i = 0; i < boxes.length; i++) {
            boxes[i].setText(i < password.length() ? "●" : "");
        }
        if (password.length() == boxes.length) {
            String entered = password.toString();
            // Cleared before onSurePay, so the listener finds empty boxes even if it keeps showing
            // the view.
            password.setLength(0);
            for (TextView box : boxes) box.setText("");
            listener.onSurePay(entered);
        }
    }
}
