package com.brabevel.sdk.base;

import java.util.HashMap;

/**
 * Sends a plugin's report to the platform server under the given path, e.g. "log/sdk-pay-log".
 */
public interface ReportData {
    void report(String path, HashMap<String, String> params);
}
