// Stand-in for the rewarded-video ad SDK's error (com.anythink.core.api), written from its callers.
package com.anythink.core.api;

public class AdError {
    private final String info;

    public AdError(String info) {
        this.info = info;
    }

    public String getFullErrorInfo() {
        return info;
    }
}
