/*
 * Sends a paid order's attribution data to the advert conversion endpoint. It takes the data
 * object and order amount that GravityEngineManager holds and posts them as one JSON body through
 * ApiLogReport.
 */
package com.evvanor.common.service.advert.impl;

import com.evvanor.common.api.config.Constants;
import com.evvanor.inner.gravityEngineReport.GravityEngineManager;
import com.evvanor.inner.tracklog.ApiLogReport;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 头条（巨量）广告归因。GravityEngineManager.payTraceToutiao 按类名加载本类。
 */
public class TouTiaoAdvertApi {

    /**
     * 付费上报：GravityEngineManager 持有的付费数据与金额。
     */
    public void toutiaoPayReport() {
        GravityEngineManager manager = GravityEngineManager.getInstance();
        JSONObject body = new JSONObject();
        // A failed put is only printed, and the body is still posted with whatever fields were set
        // before it. post only queues the request, so this method returns before anything is sent.
        try {
            body.put("data", manager.getDataReport()).put("amount", manager.getOrderAmountReport());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiLogReport.getInstance().post(Constants.BASIC_URL_ADVERT_CONVERT_REPORT, body);
    }
}
