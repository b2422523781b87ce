/*
 * Posts JSON records over HTTP from one background thread and never throws to its callers. Both
 * report methods build the same record of event, properties, app id, token and device uuid, and
 * the status variant adds status, code and msg. The record then goes to post, which queues it on a
 * single-thread executor. Only the response status code is logged; the response body is never
 * read.
 */
package com.evvanor.inner.tracklog;

import com.evvanor.common.api.config.Constants;
import com.evvanor.utils.futils.LoggerUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 埋点日志上报：每次调用把一条 JSON 记录 POST 到日志服务器，在后台线程按调用顺序发送。
 */
public class ApiLogReport {

    private static final ApiLogReport instance = new ApiLogReport();
    /**
     * One worker thread is shared by every caller, so one slow request delays all those queued
     * behind it. Nothing here shuts it down.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static ApiLogReport getInstance() {
        return instance;
    }

    public void GravityEngineReport(String event, JSONObject properties, String appid, String token, String deviceUuid) {
        post(Constants.BASIC_URL_TRACK_lOG_REPORT, record(event, properties, appid, token, deviceUuid));
    }

    public void GravityEngineReportStatus(String event, JSONObject properties, String status, int code, String msg, String appid, String token, String deviceUuid) {
        JSONObject record = record(event, properties, appid, token, deviceUuid);
        try {
            record.put("status", status).put("code", code).put("msg", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(Constants.BASIC_URL_TRACK_lOG_REPORT, record);
    }

    /**
     * JSONObject.put with a null value removes the key, so a null properties, token or deviceUuid
     * leaves that field out of the record instead of writing null.
     */
    private JSONObject record(String event, JSONObject properties, String appid, String token, String deviceUuid) {
        JSONObject record = new JSONObject();
        try {
            record.put("event", event).put("properties", properties).put("appid", appid).put("token", token).put("device_uuid", deviceUuid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return record;
    }

    /**
     * POST body as JSON to url, off the calling thread.
     */
    public void post(final String url, final JSONObject body) {
        // The body object is captured, not copied, and turned into text only when the worker runs,
        // so changes made to it after post returns can change what is sent.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    // Connect and read each wait up to 10000 ms, so a server that does not answer
                    // can hold the single worker for about 20 s per request.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    try (OutputStream out = connection.getOutputStream()) {
                        // Writing the body sends the request; getResponseCode then blocks until
                        // the reply arrives.
                        out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                    }
                    LoggerUtil.d("上报 " + url + " : " + connection.getResponseCode());
                    connection.disconnect();
                } catch (IOException e) {
                    // Only IOException is caught here, and it is logged with the url.
                    LoggerUtil.d("上报失败 " + url + " : " + e);
                }
            }
        });
    }
}
