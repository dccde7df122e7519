// Stand-in for the carrier one-click sign-in SDK's auth-page configuration (com.rich.oauth),
// written from its callers. Only the content view, the login button text and the auto-close flag
// are used by the stand-in page; every other setter is accepted and ignored.
package com.rich.oauth.core;

import android.view.View;

/**
 * Only the content view, the login button text and the auto-close flag are kept, copied into final
 * fields by build(), so changing the Builder afterwards leaves a built config unchanged; when they
 * are not set, the button text is "" and the page stays open after login. The real SDK applies the
 * styling, privacy and window settings, while every other setter here only returns the builder.
 */
public class UIConfigBuild {
    final View contentView;
    final String loginBtnText;
    final boolean autoClose;

    private UIConfigBuild(Builder b) {
        contentView = b.contentView;
        loginBtnText = b.loginBtnText;
        autoClose = b.autoClose;
    }

    public static class Builder {
        private View contentView;
        private String loginBtnText = "";
        private boolean autoClose;

        public Builder setAuthContentView(View view) { contentView = view; return this; }
        public Builder setLoginBtnText(String text) { loginBtnText = text; return this; }
        public Builder setAutoClosAuthPage(boolean close) { autoClose = close; return this; }

        // Ignored by the stand-in page.
        public Builder setStatusBar(int color, boolean lightText) { return this; }
        public Builder setNumberColor(int color) { return this; }
        public Builder setNumberSize(int size, boolean bold) { return this; }
        public Builder setNumberOffsetX(int x) { return this; }
        public Builder setNumFieldOffsetY(int y) { return this; }
        public Builder setLoginBtnBg(int resId) { return this; }
        public Builder setLoginBtnTextSize(int size) { return this; }
        public Builder setLoginBtnTextBold(boolean bold) { return this; }
        public Builder setLoginBtnWidth(int width) { return this; }
        public Builder setLoginBtnHight(int height) { return this; }
        public Builder setLoginBtnTextColor(int color) { return this; }
        public Builder setLogBtnOffsetY_B(int y) { return this; }
        public Builder setLogBtnOffsetY(int y) { return this; }
        public Builder setLogBtnMarginLeft(int margin) { return this; }
        public Builder setLogBtnMarginRight(int margin) { return this; }
        public Builder setProtocolSelected(boolean selected) { return this; }
        public Builder setProtocol(String name, String url) { return this; }
        public Builder setSecondProtocol(String name, String url) { return this; }
        public Builder setPrivacyContentText(String text) { return this; }
        public Builder setPrivacyColor(int clauseColor, int baseColor) { return this; }
        public Builder setPrivacyOffsetY(int y) { return this; }
        public Builder setPrivacyOffsetY_B(int y) { return this; }
        public Builder setPrivacyMarginLeft(int margin) { return this; }
        public Builder setPrivacyMarginRight(int margin) { return this; }
        public Builder setPrivacyTextSize(int size) { return this; }
        public Builder setClauseBaseColor(int color) { return this; }
        public Builder setClauseColor(int color) { return this; }
        public Builder setIsGravityCenter(boolean center) { return this; }
        public Builder setCheckBoxLocation(int location) { return this; }
        public Builder setCheckBoxImageWidth(int width) { return this; }
        public Builder setCheckBoxImageheight(int height) { return this; }
        public Builder setPrivacyNavBgColor(int color) { return this; }
        public Builder setPrivacyNavTextColor(int color) { return this; }
        public Builder setPrivacyNavTextSize(int size) { return this; }
        public Builder setAuthPageWindowMode(boolean windowMode) { return this; }
        public Builder setAuthPageWindowWith(int width) { return this; }
        public Builder setAuthPageWindowHight(int height) { return this; }
        public Builder setAuthPageWindowOffsetX(int x) { return this; }
        public Builder setAuthPageWindowOffsetY(int y) { return this; }
        public Builder setAuthPageWindowThemeId(int themeId) { return this; }
        public Builder setAuthPageWindowBottom(int bottom) { return this; }
        public Builder setAuthPageActIn(String enterAnim, String exitAnim) { return this; }
        public Builder setAuthPageActOut(String enterAnim, String exitAnim) { return this; }

        public UIConfigBuild build() {
            return new UIConfigBuild(this);
        }
    }
}
