// Stand-in for the statistics SDK's init configuration (com.bytedance.applog), written from its
// callers: holds what AppLog.init records.
package com.bytedance.applog;

public class InitConfig {
    final String appId;
    final String channel;
    String appName = "";

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    // Not used by the stand-in AppLog.
    public void setUriConfig(int region) {
    }

    public void setEnablePlay(boolean enable) {
    }

    public void setAutoStart(boolean autoStart) {
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
