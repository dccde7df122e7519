/*
 * Holds six lists of strings, one for each trigger named by its field, such as before_pay,
 * after_login or before_exit. Each list is null until its setter runs. Getters and setters pass
 * the list reference through unchanged.
 */
package com.brabevel.yysdk.bean;

import java.util.ArrayList;

/**
 * 弹窗配置
 */
public class PopupConfigBean {
    /**
     * Every list field starts as null, so callers must handle null before iterating.
     */
    private ArrayList<String> before_pay;
    private ArrayList<String> after_pay;
    private ArrayList<String> after_login;
    private ArrayList<String> after_activate;
    private ArrayList<String> level;
    private ArrayList<String> before_exit;

    /**
     * Returns the stored list itself, so changes made through the returned list show in this bean.
     */
    public ArrayList<String> getAfter_activate() {
        return after_activate;
    }

    public ArrayList<String> getAfter_login() {
        return after_login;
    }

    public ArrayList<String> getAfter_pay() {
        return after_pay;
    }

    public ArrayList<String> getBefore_exit() {
        return before_exit;
    }

    public ArrayList<String> getBefore_pay() {
        return before_pay;
    }

    public ArrayList<String> getLevel() {
        return level;
    }

    public void setAfter_activate(ArrayList<String> after_activate) {
        this.after_activate = after_activate;
    }

    public void setAfter_login(ArrayList<String> after_login) {
        this.after_login = after_login;
    }

    public void setAfter_pay(ArrayList<String> after_pay) {
        this.after_pay = after_pay;
    }

    public void setBefore_exit(ArrayList<String> before_exit) {
        this.before_exit = before_exit;
    }

    public void setBefore_pay(ArrayList<String> before_pay) {
        this.before_pay = before_pay;
    }

    /**
     * Stores the given reference, not a copy; later changes the caller makes to that list show
     * here.
     */
    public void setLevel(ArrayList<String> level) {
        this.level = level;
    }
}
