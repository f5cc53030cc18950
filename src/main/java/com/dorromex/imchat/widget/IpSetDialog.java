package com.dorromex.imchat.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

/**
 * Asks for the robot server's address, starting from the current one. 确定 hands the trimmed text
 * to confirmInput, which callers override.
 */
public class IpSetDialog extends AlertDialog {
    public IpSetDialog(Context context, String currentIp) {
        super(context);
        final EditText editText = new EditText(context);
        editText.setSingleLine();
        editText.setText(currentIp);
        setTitle("IP设置");
        setView(editText);
        setButton(BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                confirmInput(editText.getText().toString().trim());
            }
        });
        setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
    }

    public void confirmInput(String editInput) {
    }
}
