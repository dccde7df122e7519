// Stand-in for the carrier one-click sign-in SDK (com.rich.oauth), written from its callers. No
// carrier is asked: the phone number handed to init() is taken as the device's number, and the
// login button of the auth page answers the token
//     "rich-" + <that number, exactly as given to init()>
// which the stand-in platform server turns back into the number. Each auth page delivers at most
// one outcome to its TokenCallback (token, back, or other way); callbacks run on the caller's thread.
package com.rich.oauth.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.rich.oauth.callback.PreLoginCallback;
import com.rich.oauth.callback.TokenCallback;

public class RichAuth {
    private static final RichAuth INSTANCE = new RichAuth();
    // Three-digit number segments of the Chinese operators (public numbering plan).
    private static final String MOBILE = "134 135 136 137 138 139 147 150 151 152 157 158 159 172 178 182 183 184 187 188 195 197 198";
    private static final String UNICOM = "130 131 132 145 155 156 166 167 171 175 176 185 186 196";
    private static final String TELECOM = "133 149 153 162 173 174 177 180 181 189 190 191 193 199";

    private String number;
    private Dialog page;
    private TokenCallback pending;

    public static RichAuth getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String phoneNumber) {
        number = phoneNumber;
    }

    public void preLogin(Activity activity, PreLoginCallback callback) {
        if (TextUtils.isEmpty(number)) {
            callback.onPreLoginFailure("no number");
        } else {
            callback.onPreLoginSuccess();
        }
    }

    /** "1" China Mobile, "2" China Unicom, "3" China Telecom, "0" unknown, from the number's segment. */
    public String getOperatorType(Context context) {
        String digits = number == null ? "" : number.replaceAll("\\D", "");
        if (digits.length() == 13 && digits.startsWith("86")) {
            digits = digits.substring(2);
        }
        String segment = digits.length() < 3 ? "-" : digits.substring(0, 3);
        if (MOBILE.contains(segment)) {
            return "1";
        }
        if (UNICOM.contains(segment)) {
            return "2";
        }
        return TELECOM.contains(segment) ? "3" : "0";
    }

    /** Shows the auth page: the configured content view above a login button. */
    public void login(Activity activity, TokenCallback callback, final UIConfigBuild config) {
        if (TextUtils.isEmpty(number)) {
            callback.onTokenFailureResult("no number");
            return;
        }
        if (page != null) {
            page.dismiss();
        }
        pending = callback;
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        if (config.contentView != null) {
            layout.addView(config.contentView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        Button loginBtn = new Button(activity);
        loginBtn.setText(config.loginBtnText);
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TokenCallback cb = pending;
                pending = null;
                if (cb == null) {
                    return;
                }
                if (config.autoClose) {
                    dismissPage();
                }
                cb.onTokenSuccessResult("rich-" + number, String.valueOf(System.currentTimeMillis()));
            }
        });
        layout.addView(loginBtn);
        page = new Dialog(activity);
        page.setCanceledOnTouchOutside(false);
        // Back cancels the dialog.
        page.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                TokenCallback cb = pending;
                dismissPage();
                if (cb != null) {
                    cb.onBackPressedListener();
                }
            }
        });
        page.setContentView(layout);
        page.show();
    }

    /** Closes the open auth page; a page still waiting for an outcome answers onOtherLoginWayResult. */
    public void closeOauthPage() {
        TokenCallback cb = pending;
        dismissPage();
        if (cb != null) {
            cb.onOtherLoginWayResult();
        }
    }

    private void dismissPage() {
        pending = null;
        if (page != null) {
            page.dismiss();
            page = null;
        }
    }
}
