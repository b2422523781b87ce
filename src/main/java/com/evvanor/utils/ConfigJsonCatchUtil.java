/*
 * Loads the SDK's JSON configuration from the app's assets once and serves named settings from it.
 * getConfig reads and parses the asset on the first call and caches the result in a static field.
 * Every getter goes through getConfig, so whichever getter is called first does the reading. Later
 * calls reuse the cached object, whatever context they pass.
 */
package com.evvanor.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK 配置：assets/qx_sdk_config.json，第一次读取时解析并缓存。
 */
public class ConfigJsonCatchUtil {

    private static final String CONFIG_FILE = "qx_sdk_config.json";
    /**
     * Stays null until a read succeeds, so a failed read is tried again on the next call.
     */
    private static JSONObject config;

    /**
     * synchronized so that two threads calling at the same time cannot both read the file and
     * replace each other's cached object.
     */
    public static synchronized JSONObject getConfig(Context context) {
        if (config == null) {
            StringBuilder text = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(CONFIG_FILE), StandardCharsets.UTF_8))) {
                // readLine strips line breaks and the lines are joined directly. JSON tolerates
                // this, because breaks between tokens are only whitespace.
                for (String line; (line = reader.readLine()) != null; ) {
                    text.append(line);
                }
                config = new JSONObject(text.toString());
            } catch (IOException | JSONException e) {
                // A missing or malformed file becomes an unchecked IllegalStateException, so no
                // caller continues without a configuration.
                throw new IllegalStateException("cannot read " + CONFIG_FILE, e);
            }
        }
        return config;
    }

    public static String getClientTypeString(Context context) {
        // optString returns an empty string for a missing key and the text form of a number. For
        // example, a numeric value 1001 comes back as "1001".
        return getConfig(context).optString("client_type");
    }

    public static String getSubjectNameString(Context context) {
        return getConfig(context).optString("subject_name");
    }

    public static String getGravityEngineToken(Context context) {
        return getConfig(context).optString("gravity_engine_token");
    }

    public static String getGravityEngineAppid(Context context) {
        return getConfig(context).optString("gravity_engine_appid");
    }

    public static String getQxGameId(Context context) {
        return getConfig(context).optString("qx_game_id");
    }

    public static String getQxFromId(Context context) {
        return getConfig(context).optString("qx_from_id");
    }

    public static String getRewardedVideoId(Context context) {
        return getConfig(context).optString("rewarded_video_id");
    }

    public static String getAdvertDataConversionChannelName(Context context) {
        return getConfig(context).optString("advert_data_conversion_channel_name");
    }
}
