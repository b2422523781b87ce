/*
 * Holds the Application that the SDK reads its asset configuration through, and exposes the
 * configured platform name.
 */
package com.evvanor.common.service;

import android.app.Application;

import com.evvanor.utils.ConfigJsonCatchUtil;

public class SDKManager {

    private static final SDKManager instance = new SDKManager();

    /**
     * Set by MyApplication.onCreate, before anything reads Constants.
     */
    public Application mApplication;

    public static SDKManager getInstance() {
        return instance;
    }

    public String getPlatformName() {
        // optString gives an empty string, not null, when platform_name is absent.
        return ConfigJsonCatchUtil.getConfig(mApplication).optString("platform_name");
    }
}
