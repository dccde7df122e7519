package com.brabevel.yysdk.callback;

/** The channel plugin's GM store answers through this. */
public interface IGmTopupCallback {
}
