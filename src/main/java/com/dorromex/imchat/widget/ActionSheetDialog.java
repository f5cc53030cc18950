/*
 * Builds the bottom sheet in code. builder must run first, because it creates the Dialog, the
 * title row and the item container that every setter, addSheetItem and show use; calling any of
 * them earlier throws a NullPointerException. All rows take one style from row(). Each item's
 * index is fixed when it is added, from the number of items before it.
 */
package com.dorromex.imchat.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorromex.imchat.util.utilcode.SizeUtils;

/**
 * A sheet at the bottom of the screen: an optional title, a row per item, then 取消. Tapping an
 * item closes the sheet and tells its listener the item's index (0 for the first added).
 */
public class ActionSheetDialog {
    /**
     * Opaque ARGB colors for an item's text.
     */
    public enum SheetItemColor {
        Blue(0xFF037BFF), Red(0xFFFD4A2E);

        private final int color;

        SheetItemColor(int color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private final Context context;
    private Dialog dialog;
    private TextView txtTitle;
    private LinearLayout sheetItems;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        // The title row exists from the start but stays GONE until setTitle shows it.
        txtTitle = row(Color.GRAY);
        txtTitle.setVisibility(View.GONE);
        sheet.addView(txtTitle);
        // Items go in their own container between the title and cancel, so 取消 stays last however
        // many items are added.
        sheetItems = new LinearLayout(context);
        sheetItems.setOrientation(LinearLayout.VERTICAL);
        sheet.addView(sheetItems);
        TextView cancel = row(Color.BLACK);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel row only dismisses the dialog; no item listener hears of it.
                dialog.dismiss();
            }
        });
        sheet.addView(cancel);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(sheet);
        Window window = dialog.getWindow();
        // The window sits at the bottom of the screen, full width and only as tall as its rows.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    /**
     * Each row gets centered 16sp text with 14dp of padding above and below, converted to pixels
     * with the system density.
     */
    private TextView row(int color) {
        TextView row = new TextView(context);
        row.setGravity(Gravity.CENTER);
        row.setTextColor(color);
        row.setTextSize(16);
        int padding = SizeUtils.dp2px(14);
        row.setPadding(0, padding, 0, padding);
        return row;
    }

    /**
     * Both flags go straight to the dialog, so builder must already have run.
     */
    public ActionSheetDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        txtTitle.setText(title);
        txtTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, final OnSheetItemClickListener listener) {
        // The index is read from the item count now, so items added later never shift it: the
        // third item added is always 2.
        final int which = sheetItems.getChildCount();
        TextView item = row(color.color);
        item.setText(strItem);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes before the listener runs.
                dialog.dismiss();
                listener.onClick(which);
            }
        });
        sheetItems.addView(item);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
