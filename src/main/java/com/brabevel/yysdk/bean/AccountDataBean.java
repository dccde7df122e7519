package com.brabevel.yysdk.bean;

/**
 * A saved account: its name, password (may be empty) and access token.
 */
public class AccountDataBean {
    private final String account;
    private final String password;
    private final String token;

    public AccountDataBean(String account, String password, String token) {
        this.account = account;
        this.password = password;
        this.token = token;
    }

    public String getAccount() {
        return account;
    }
}
