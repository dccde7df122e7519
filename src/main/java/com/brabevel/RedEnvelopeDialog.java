/*
 * Shows a non-cancelable dialog with an envelope image and a return icon. showEnvelope stores the
 * id and then shows the dialog, and the envelope's click handler reads that id. Tapping the
 * envelope starts a RedEnvelopeRequester request and closes the dialog right away, without waiting
 * for the request. The return icon only closes it.
 */
package com.brabevel;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.brabevel.yysdk.utils.MappingDerUtil;

public class RedEnvelopeDialog extends BaseDialog {

    public Activity activity;

    public String envelopeId;

    public RedEnvelopeDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
    }

    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MappingDerUtil.getResource(activity,"layout", "yy_red_envelope_layout"));
        setCancelable(false);
        initViews();
    }

    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
    }

    /**
     * 初始化控件
     */
    public final void initViews() {
        ImageView returnButton = findViewById(MappingDerUtil.getResource(activity,"id", "iv_yy_red_envelope_return"));
        returnButton.setOnClickListener(this::onReturnClick);

        ImageView redEnvelope = findViewById(MappingDerUtil.getResource(activity,"id", "iv_yy_red_envelope"));
        redEnvelope.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onFinish is empty, so the request's outcome is not reported back to this dialog.
                new RedEnvelopeRequester(activity, new RedEnvelopeCallback() {
                    @Override
                    public void onFinish() {
                    }
                }).requestEnvelope(envelopeId);
                dismiss();
            }
        });
    }

    /**
     * 按下返回键的事件
     * @param view 视图对象
     */
    private void onReturnClick(View view) {
        dismiss();
    }

    /**
     * 显示红包
     * @param envelopeId 红包ID
     */
    public void showEnvelope(String envelopeId) {
        // Calling this again on the same dialog replaces the id that the next tap will request.
        this.envelopeId = envelopeId;
        super.show();
    }
}
