package com.brabevel;

/** Told when a red envelope claim has been answered. */
public interface RedEnvelopeCallback {
    void onFinish();
}
