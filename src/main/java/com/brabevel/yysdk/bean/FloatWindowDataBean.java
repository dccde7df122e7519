package com.brabevel.yysdk.bean;

/**
 * An entry of the floating window's SDK lists.
 */
public class FloatWindowDataBean {
}
