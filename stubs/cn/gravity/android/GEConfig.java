// Stand-in for the Gravity Engine SDK (cn.gravity.android), an ad-attribution service that no
// registry serves and that is not rebuilt here: only what GravityEngineManager calls.
package cn.gravity.android;

import android.content.Context;

public class GEConfig {

    final String accessToken;

    private GEConfig(String accessToken) {
        this.accessToken = accessToken;
    }

    public static GEConfig getInstance(Context context, String accessToken) {
        return new GEConfig(accessToken);
    }
}
