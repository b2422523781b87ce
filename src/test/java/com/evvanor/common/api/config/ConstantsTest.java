/*
 * Checks the addresses Constants builds against the configuration shipped in assets. It runs under
 * Robolectric, so the asset file and the Application are the app's real ones.
 */
package com.evvanor.common.api.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Constants read in the running app, whose configuration ships in its assets. */
@RunWith(RobolectricTestRunner.class)
public class ConstantsTest {

    @Test
    public void privacyPageIsBuiltFromTheShippedConfiguration() {
        // Pins the whole privacy page address, so any change to its parameters or to the shipped
        // configuration fails here.
        assertEquals("https://h5api.vendorprod.example/clause/short?channel=qx&gosdk_type=android&theme=light&game_id=1001&company=zjwl",
                Constants.getSdkPrivacyUrl());
    }

    @Test
    public void addressesFollowTheEnvironmentOfTheShippedConfiguration() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Reads the asset directly instead of through ConfigJsonCatchUtil, so the flag is compared
        // with the file itself rather than with a cached copy.
        JSONObject shipped = new JSONObject(new String(app.getAssets().open("qx_sdk_config.json").readAllBytes(), StandardCharsets.UTF_8));
        assertEquals(shipped.getBoolean("test_environment"), Constants.BASIC_URL_ENVIR_TEST);
        // Also requires the shipped flag to be false, because the fixed addresses asserted below
        // hold only for that environment.
        assertFalse(Constants.BASIC_URL_ENVIR_TEST);
        assertEquals("https://sdk-api.vendorprod.example/?ct=union&ac=login", Constants.BASIC_URL_USER_LOGIN);
        assertEquals("https://collect.vendorprod.example/api/v2/collect/track", Constants.BASIC_URL_TRACK_lOG_REPORT);
    }
}
