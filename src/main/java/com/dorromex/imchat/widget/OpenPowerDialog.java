package com.dorromex.imchat.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

/**
 * Asks for the activation code that opens the robot. 确定 hands the trimmed code to confirmInput,
 * which callers override.
 */
public class OpenPowerDialog extends AlertDialog {
    public OpenPowerDialog(Context context) {
        super(context);
        final EditText editText = new EditText(context);
        editText.setSingleLine();
        editText.setHint("请输入激活码");
        setTitle("开通机器人");
        setView(editText);
        setButton(BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                confirmInput(editText.getText().toString().trim());
            }
        });
        setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
    }

    public void confirmInput(String s) {
    }
}
