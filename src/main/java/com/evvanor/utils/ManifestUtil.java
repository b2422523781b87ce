/*
 * Reads values from the application's manifest meta-data and returns them as strings.
 */
package com.evvanor.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class ManifestUtil {

    /**
     * 读取 application 的 meta-data。aapt 把纯数字的值存成整数，所以用 String.valueOf 取回原来的数字。
     */
    public static String getMetaString(Context context, String key) {
        try {
            Object value = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.get(key);
            // Returns null when the key is not declared.
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getGameId(Context context) {
        // Null when QX_GAME_ID is not declared in the manifest.
        return getMetaString(context, "QX_GAME_ID");
    }
}
