package com.brabevel.yysdk.constant;

/** The function a channel plugin opens, as in openGMStore. */
public enum FunctionType {
}
