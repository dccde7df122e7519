/*
 * Shows a payment QR code with a 120-second countdown and polls the pay order through ChannelCore
 * every five seconds. displayQrCode shows the dialog, which creates its views, and then
 * startCountdown draws the code and starts the timer. A successful pay status cancels the timer
 * and closes the dialog. The return icon or a timeout closes it and shows ChannelCore's payDialog
 * again.
 */
package com.brabevel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabevel.yysdk.callback.PayStatusCallBack;
import com.brabevel.yysdk.utils.MappingDerUtil;

public class QrCodePayDialog extends BaseDialog {

    public Activity activity;

    public CountDownTimer countDownTimer;

    public ImageView qrImageView;

    public TextView timeText;

    public QrCodePayDialog(Context context, Activity activity, int themeResId) {
        super(context, themeResId);
        this.activity = activity;
    }

    public void dismiss() {
        super.dismiss();
        // countDownTimer is set only by startCountdown, so dismiss needs displayQrCode to have run
        // first.
        countDownTimer.cancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MappingDerUtil.getResource(activity,"layout", "yy_qr_code_layout"));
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
        ImageView returnButton = findViewById(MappingDerUtil.getResource(activity,"id", "iv_yy_qr_return"));
        returnButton.setOnClickListener(this::onReturnClick);

        qrImageView = findViewById(MappingDerUtil.getResource(activity,"id", "iv_yy_qr_code"));
        timeText = findViewById(MappingDerUtil.getResource(activity,"id", "tv_yy_qr_time"));
    }

    /**
     * 创建支付回调对象
     * @return 支付回调对象
     */
    public final PayStatusCallBack createPayStatusCallback() {
        // Each call builds a new callback. payFailed does nothing, so polling goes on until
        // success or timeout.
        return new PayStatusCallBack() {
            @Override
            public void paySuccessful() {
                countDownTimer.cancel();
                dismiss();
            }

            @Override
            public void payFailed() {
            }
        };
    }

    /**
     * 按下返回键的事件
     * @param view 视图对象
     */
    private void onReturnClick(View view) {
        countDownTimer.cancel();
        dismiss();
        // After closing, the order is checked once more before the other pay dialog is shown.
        ChannelCore.getInstance().requestPayOrder(createPayStatusCallback());
        ChannelCore.getInstance().payDialog.show();
    }

    /**
     * 展示二维码
     * @param qrCode 二维码数据
     */
    public void displayQrCode(String qrCode) {
        super.show();
        startCountdown(qrCode);
    }

    /**
     * 开始倒计时
     * @param qrCode 二维码数据
     */
    public final void startCountdown(String qrCode) {
        QrCodeGenerator.showQrCode(activity, qrImageView, qrCode);
        // Counts down from 120000 ms with a tick every 1000 ms.
        countDownTimer = new CountDownTimer(120 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the remaining time. For example, 115300 ms shows 115,
                // which is a multiple of five and triggers a poll, while 114300 ms shows 114 and
                // does not.
                int second = (int) (millisUntilFinished / 1000);
                timeText.setText(String.valueOf(second));
                if (second % 5 == 0) {
                    ChannelCore.getInstance().requestPayOrder(createPayStatusCallback());
                }
            }

            @Override
            public void onFinish() {
                // On timeout the dialog closes and the user returns to ChannelCore's payDialog.
                dismiss();
                ChannelCore.getInstance().payDialog.show();
            }
        };
        countDownTimer.start();
    }
}
