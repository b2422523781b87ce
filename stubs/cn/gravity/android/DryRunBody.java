// Stand-in for the Gravity Engine SDK (cn.gravity.android), an ad-attribution service that no
// registry serves and that is not rebuilt here: only what GravityEngineManager calls.
package cn.gravity.android;

public class DryRunBody {

    final String traceId;
    DryRunAction action;

    public DryRunBody(String accessToken, String traceId) {
        this.traceId = traceId;
    }

    public void setAction(DryRunAction action) {
        this.action = action;
    }
}
