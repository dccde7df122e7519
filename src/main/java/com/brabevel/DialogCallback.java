package com.brabevel;

/** How a dialog was left: dismissed (or agreed to) or disagreed with. */
public interface DialogCallback {
    default void onDismiss() {}

    default void onDisagree() {}
}
