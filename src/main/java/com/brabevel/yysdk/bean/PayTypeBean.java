package com.brabevel.yysdk.bean;

/**
 * A pay type the server offers.
 */
public class PayTypeBean {
}
