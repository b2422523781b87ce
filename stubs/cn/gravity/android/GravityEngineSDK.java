// Stand-in for the Gravity Engine SDK (cn.gravity.android), an ad-attribution service that no
// registry serves and that is not rebuilt here: only what GravityEngineManager calls. It answers
// synchronously from what it was given and keeps a record of each call for the tests to read.
package cn.gravity.android;

import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GravityEngineSDK {

    /** One entry a call: the method's name, then its arguments. */
    public final List<List<Object>> calls = new ArrayList<>();
    public final JSONObject superProperties = new JSONObject();
    public final JSONObject userProperties = new JSONObject();
    public final String accessToken;
    public String clientId;
    /** Pay trace id to the amount paid. */
    private final Map<String, Integer> payTraces = new HashMap<>();

    private GravityEngineSDK(GEConfig config) {
        accessToken = config.accessToken;
    }

    public static GravityEngineSDK setupAndStart(GEConfig config) {
        return new GravityEngineSDK(config);
    }

    private void record(Object... call) {
        calls.add(Arrays.asList(call));
    }

    private static JSONObject json(JSONObject json, Object... keysAndValues) {
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                json.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return json;
    }

    public void uploadDeviceInfo(String accessToken, boolean debug) {
        record("uploadDeviceInfo", accessToken, Build.MANUFACTURER + " " + Build.MODEL, Build.VERSION.SDK_INT);
    }

    public void initialize(String accessToken, String clientId, String nickname, String channel, InitializeCallback callback, boolean debug) {
        record("initialize", accessToken, clientId, nickname, channel);
        JSONObject body = json(new JSONObject(), "access_token", accessToken, "client_id", clientId, "nickname", nickname, "channel", channel);
        if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(clientId)) {
            callback.onFailed("access token and client id are required", body);
            return;
        }
        this.clientId = clientId;
        callback.onSuccess(json(new JSONObject(), "client_id", clientId, "channel", channel), body);
    }

    public void resetClientId(String accessToken, String clientId, ResetCallback callback) {
        record("resetClientId", accessToken, clientId);
        if (TextUtils.isEmpty(clientId)) {
            callback.onFailed("client id is required");
            return;
        }
        this.clientId = clientId;
        callback.onSuccess();
    }

    public void login(String clientId) {
        record("login", clientId);
        this.clientId = clientId;
    }

    public void logout(LogoutCallback callback) {
        record("logout", clientId);
        clientId = null;
        callback.onFinish();
    }

    public void trackRegisterEvent() {
        record("trackRegisterEvent", clientId);
    }

    public void setSuperProperties(JSONObject properties) {
        for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
            String key = keys.next();
            json(superProperties, key, properties.opt(key));
        }
    }

    public void user_setOnce(JSONObject properties) {
        for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!userProperties.has(key)) {
                json(userProperties, key, properties.opt(key));
            }
        }
    }

    public void trackAdPlayStartEvent(String adUnion, String adPlacementId, String adSourceId, String adType, String adnType, int ecpm) {
        record("trackAdPlayStartEvent", adUnion, adPlacementId, adSourceId, adType, adnType, ecpm);
    }

    public void trackAdClickEvent(String adUnion, String adPlacementId, String adSourceId, String adType, String adnType, int ecpm) {
        record("trackAdClickEvent", adUnion, adPlacementId, adSourceId, adType, adnType, ecpm);
    }

    public void trackAdShowEvent(String adUnion, String adPlacementId, String adSourceId, String adType, String adnType, int ecpm) {
        record("trackAdShowEvent", adUnion, adPlacementId, adSourceId, adType, adnType, ecpm);
    }

    public void trackAdSkipEvent(String adUnion, String adPlacementId, String adSourceId, String adType, String adnType, int ecpm) {
        record("trackAdSkipEvent", adUnion, adPlacementId, adSourceId, adType, adnType, ecpm);
    }

    /**
     * Returns a new trace id for this payment.
     */
    public String trackPayEvent(int amount, String currency, String orderId, String payReason, String payMethod) {
        String traceId = UUID.randomUUID().toString();
        payTraces.put(traceId, amount);
        record("trackPayEvent", amount, currency, orderId, payReason, payMethod, traceId);
        return traceId;
    }

    /**
     * A trace this SDK issued for a paid amount answers with its trace id and the amount to post
     * back; anything else answers an empty array, as while no postback is due.
     */
    public void queryDryRunInfo(DryRunBody body, QueryDryRunInfoCallback callback) {
        record("queryDryRunInfo", body.traceId);
        JSONArray results = new JSONArray();
        Integer amount = payTraces.get(body.traceId);
        if (amount != null && amount > 0) {
            results.put(json(new JSONObject(), "trace_id", body.traceId, "postback_value", amount));
        }
        callback.onSuccess(results);
    }

    public void sendDryRunResult(DryRunBody body, SendDryRunResultCallback callback) {
        record("sendDryRunResult", body.traceId, body.action);
        if (body.action != DryRunAction.PAY || !payTraces.containsKey(body.traceId)) {
            callback.onFailed("no pay trace " + body.traceId + " for action " + body.action);
            return;
        }
        callback.onSuccess();
    }
}
