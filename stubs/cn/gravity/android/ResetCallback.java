// Stand-in for the Gravity Engine SDK (cn.gravity.android), an ad-attribution service that no
// registry serves and that is not rebuilt here: only what GravityEngineManager calls.
package cn.gravity.android;

public interface ResetCallback {
    void onFailed(String error);

    void onSuccess();
}
