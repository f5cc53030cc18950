/* Stand-in for CircleDialog 2.x (com.mylhyl.circledialog), which no registry serves: the builder calls the app makes, shown as a framework AlertDialog. */
package com.mylhyl.circledialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.view.View;

public class CircleDialog {

    public static class Builder {
        private final AlertDialog.Builder builder;
        private boolean canceledOnTouchOutside = true;

        public Builder(FragmentActivity activity) {
            builder = new AlertDialog.Builder(activity);
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            builder.setCancelable(cancelable);
            return this;
        }

        public Builder setTitle(String title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setText(String text) {
            builder.setMessage(text);
            return this;
        }

        public Builder setNegative(String text, View.OnClickListener listener) {
            builder.setNegativeButton(text, wrap(listener));
            return this;
        }

        public Builder setPositive(String text, View.OnClickListener listener) {
            builder.setPositiveButton(text, wrap(listener));
            return this;
        }

        private static DialogInterface.OnClickListener wrap(final View.OnClickListener listener) {
            return listener == null ? null : new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.onClick(((AlertDialog) dialog).getButton(which));
                }
            };
        }

        /**
         * This returns a framework AlertDialog, whereas CircleDialog's builder shows and returns
         * its own dialog fragment.
         */
        public AlertDialog show() {
            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.show();
            return dialog;
        }
    }
}
