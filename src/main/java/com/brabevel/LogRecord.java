package com.brabevel;

/**
 * One record of a log file: when it was written and its data.
 */
public class LogRecord<T> {
    private long time = System.currentTimeMillis();
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
