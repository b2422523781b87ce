// Stand-in for the Gravity Engine SDK (cn.gravity.android), an ad-attribution service that no
// registry serves and that is not rebuilt here: only what GravityEngineManager calls.
package cn.gravity.android;

import org.json.JSONArray;

public interface QueryDryRunInfoCallback {
    void onSuccess(JSONArray results);

    void onFailed(String msg);
}
