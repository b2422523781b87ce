// Stand-in for the Gravity Engine SDK (cn.gravity.android), an ad-attribution service that no
// registry serves and that is not rebuilt here: only what GravityEngineManager calls.
package cn.gravity.android;

import org.json.JSONObject;

public interface InitializeCallback {
    void onSuccess(JSONObject responseJson, JSONObject initializeBody);

    void onFailed(String error, JSONObject initializeBody);
}
