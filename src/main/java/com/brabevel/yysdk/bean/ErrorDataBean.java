package com.brabevel.yysdk.bean;

import com.brabevel.GameState;

import java.io.Serializable;

/**
 * 错误信息实体
 */
public class ErrorDataBean implements Serializable {
    /**
     * These three are read from GameState once, when the bean is built. Later changes to GameState do
     * not reach an existing bean, and there are no setters for them.
     */
    private final String device_id  =  GameState.deviceId;
    private final String cp_uid  =  GameState.cpUid;
    private final String game_id  =  GameState.gameId;
    private String error;
    private String msg;
    private String gv;
    private String sv;

    public String getCp_uid() {
        return cp_uid;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getError() {
        return error;
    }

    public String getGame_id() {
        return game_id;
    }

    public String getGv() {
        return gv;
    }

    public String getMsg() {
        return msg;
    }

    public String getSv() {
        return sv;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setGv(String gv) {
        this.gv = gv;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSv(String sv) {
        this.sv = sv;
    }

    @Override
    public String toString() {
        // The text shows only device_id, cp_uid, game_id and msg, leaving out error, gv and sv.
        return "ErrorDataBean{" +
                "device_id='" + device_id + '\'' +
                ", cp_uid='" + cp_uid + '\'' +
                ", game_id='" + game_id + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
