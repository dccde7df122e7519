package com.brabevel.yysdk.bean;

/**
 * The third-party login settings in the init answer.
 */
public class ThirdPartyLoginDataBean {
}
