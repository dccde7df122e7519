/*
 * A dialog that inflates the pay result layout by name through MappingDerUtil and closes when its
 * close button is pressed.
 */
package com.brabevel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.brabevel.yysdk.utils.MappingDerUtil;

/**
 * Tells the player that the pay result is being checked, after the QR pay page closes.
 */
public class PayDialog extends BaseDialog {

    public final Activity activity;

    public PayDialog(Context context, Activity activity, int themeResId) {
        super(context, themeResId);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and button are looked up by type and name at runtime, through the activity
        // passed in rather than the dialog's context.
        setContentView(MappingDerUtil.getResource(activity, "layout", "yy_pay_result_layout"));
        findViewById(MappingDerUtil.getResource(activity, "id", "btn_pay_result_close"))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This dialog stays cancelable, and its dismiss does not touch
                        // ChannelCore's busy flag.
                        dismiss();
                    }
                });
    }
}
