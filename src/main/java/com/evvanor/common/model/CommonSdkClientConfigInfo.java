/*
 * Reads whether the SDK runs against its test environment from the cached asset configuration.
 */
package com.evvanor.common.model;

import com.evvanor.common.service.SDKManager;
import com.evvanor.utils.ConfigJsonCatchUtil;

public class CommonSdkClientConfigInfo {

    private static final CommonSdkClientConfigInfo instance = new CommonSdkClientConfigInfo();

    public static CommonSdkClientConfigInfo getInstance() {
        return instance;
    }

    /**
     * 测试环境 true / 正式环境 false，取自 SDK 配置，需要 SDKManager 已持有 mApplication。
     */
    public boolean isTestEnvironment() {
        // optBoolean gives false for a missing key, so a configuration without the flag counts as
        // production.
        return ConfigJsonCatchUtil.getConfig(SDKManager.getInstance().mApplication).optBoolean("test_environment");
    }
}
