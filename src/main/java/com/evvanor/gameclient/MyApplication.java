/*
 * Registers the application with SDKManager when the process starts, then initialises Bugly crash
 * reporting with the app ID from the QXYX_BUGLY_APPID manifest entry and debug mode off.
 */
package com.evvanor.gameclient;

import android.app.Application;
import android.content.Context;

import com.evvanor.common.service.SDKManager;
import com.evvanor.utils.ManifestUtil;
import com.tencent.bugly.crashreport.CrashReport;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // The SDK reads its configuration through this, Constants first among them.
        SDKManager.getInstance().mApplication = this;
        CrashReport.initCrashReport(getApplicationContext(), ManifestUtil.getMetaString(this, "QXYX_BUGLY_APPID"), false);

    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

}
