/*
 * A dialog on BaseDialog, built from a context and a theme resource id. Its Builder gathers the
 * message, the two cancel flags and a layout id.
 */
package com.brabevel;

import android.content.Context;

/**
 * A loading dialog, set up through its Builder.
 */
public class LoadingDialog extends BaseDialog {

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        public final Context context;
        public String message;
        public boolean cancelable;
        /**
         * Kept apart from cancelable; it covers taps outside the dialog's window.
         */
        public boolean outsideCancelable;
        /**
         * Stays 0 until setLayout is called.
         */
        public int layoutId;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Each setter returns the same Builder, so calls can be chained.
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setOutsideCancelable(boolean outsideCancelable) {
            this.outsideCancelable = outsideCancelable;
            return this;
        }

        public Builder setLayout(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }
    }
}
