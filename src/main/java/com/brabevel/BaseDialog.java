package com.brabevel;

import android.app.Dialog;
import android.content.Context;

/**
 * The SDK's dialogs, each shown with a theme.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
