package com.brabevel;

import android.app.Activity;
import android.content.Context;

/**
 * The phone login dialog that initChannel prepares.
 */
public class PhoneDialog extends BaseDialog {

    public final Activity activity;

    public PhoneDialog(Context context, Activity activity, int themeResId) {
        super(context, themeResId);
        this.activity = activity;
    }
}
