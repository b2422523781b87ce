/*
 * Exercises GravityEngineManager against a GravityEngineSDK that records every call, plus a local
 * HTTPS server. startSdk turns MockWebServer into an https proxy. CONNECT requests are answered by
 * upgrading the socket to TLS with SERVER_CERT, the JVM's default socket factory is set to trust
 * that certificate, and every other request gets a success body. Tests then read two things: the
 * SDK calls, through calls, and the JSON records the manager posted, through posted, which
 * consumes requests in arrival order. restoreJvm undoes the proxy and socket-factory changes after
 * each test.
 */
package com.evvanor.inner.gravityEngineReport;

import static java.util.Arrays.asList;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import cn.gravity.android.DryRunAction;
import cn.gravity.android.GravityEngineSDK;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Each job starts as the SDK starts it: getInstance(activity), then GravityEngine(). The JVM's https
 * proxy points at a local server that plays the SDK's log and advert servers.
 */
@RunWith(RobolectricTestRunner.class)
public class GravityEngineManagerTest {

    /**
     * Must equal gravity_engine_token in the shipped configuration; the setup test asserts that
     * the SDK received exactly this value.
     */
    private static final String TOKEN = "ge7c1d9a04b2e64f5b";
    /**
     * The certificate the server presents after each CONNECT; clients accept it only because
     * startSdk installs a socket factory that trusts it.
     */
    private static final HeldCertificate SERVER_CERT = new HeldCertificate.Builder()
            .addSubjectAlternativeName("collect.vendorprod.example").build();

    private final MockWebServer server = new MockWebServer();
    private SSLSocketFactory savedSocketFactory;
    private String savedProxyHost;
    private String savedProxyPort;
    private GravityEngineManager manager;
    private GravityEngineSDK sdk;

    @Before
    public void startSdk() throws Exception {
        // The second argument enables tunnel-proxy mode, so the server expects CONNECT first and
        // upgrades that connection to TLS.
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(SERVER_CERT).build().sslSocketFactory(), true);
        // peek supplies the TLS-upgrade policy, and dispatch returns it for CONNECT, so each
        // tunnel switches to TLS after the CONNECT reply. Every real request gets {"code":0}.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse peek() {
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }

            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return "CONNECT".equals(request.getMethod()) ? peek() : new MockResponse().setBody("{\"code\":0}");
            }
        });
        server.start();
        // Saved so that restoreJvm can put the JVM-wide default back. The replacement affects
        // every HttpsURLConnection in the process, including the ones ApiLogReport opens.
        savedSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(new HandshakeCertificates.Builder()
                .addTrustedCertificate(SERVER_CERT.certificate()).build().sslSocketFactory());
        // HttpURLConnection reads these properties when it connects, so every https post goes
        // through the local server. setProperty returns the previous value, or null if there was
        // none, which restore later uses.
        savedProxyHost = System.setProperty("https.proxyHost", server.getHostName());
        savedProxyPort = System.setProperty("https.proxyPort", String.valueOf(server.getPort()));

        // Drops the manager singleton so each test gets a fresh manager and SDK. Otherwise state
        // such as roleUuidArray and the current pay trace would carry over between tests.
        GravityEngineManager.instance = null;
        manager = GravityEngineManager.getInstance(Robolectric.buildActivity(Activity.class).setup().get());
        sdk = manager.GravityEngine();
        // device-1 is the default device uuid for every test; a test that needs no device sets it
        // to null.
        manager.setDeviceUuid("device-1");
    }

    @After
    public void restoreJvm() throws Exception {
        HttpsURLConnection.setDefaultSSLSocketFactory(savedSocketFactory);
        restore("https.proxyHost", savedProxyHost);
        restore("https.proxyPort", savedProxyPort);
        server.shutdown();
    }

    private static void restore(String key, String value) {
        // A property that was unset before the test is cleared, because System.setProperty rejects
        // a null value.
        if (value == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, value);
        }
    }

    /** The next record posted for event, or to a path ending so when the record has no event. */
    private JSONObject posted(String event) throws Exception {
        // Each takeRequest waits up to 10 s. Requests for other events are consumed and dropped,
        // so two calls for the same event return successive records.
        for (RecordedRequest request; (request = server.takeRequest(10, SECONDS)) != null; ) {
            if ("POST".equals(request.getMethod())) {
                JSONObject body = new JSONObject(request.getBody().readUtf8());
                // A record without an event field falls back to matching on the request path. This
                // is how the advert attribution report is found.
                if (body.optString("event", request.getPath()).endsWith(event)) {
                    return body;
                }
            }
        }
        throw new AssertionError("nothing posted for " + event);
    }

    /**
     * Keeps the recorded calls of one method and drops the name. For example, an initialize call
     * becomes [token, client id, nickname, channel].
     */
    private List<List<Object>> calls(String method) {
        List<List<Object>> found = new ArrayList<>();
        for (List<Object> call : sdk.calls) {
            if (call.get(0).equals(method)) {
                found.add(call.subList(1, call.size()));
            }
        }
        return found;
    }

    /**
     * A zero amount gives a trace for which the SDK never reports a postback, so polling for it
     * runs to its limit.
     */
    private JSONObject payment(int amount) throws Exception {
        return new JSONObject().put("order_id", "order-7").put("content_type", "gems").put("currency", "CNY").put("amount", amount);
    }

    @Test
    public void setupStartsTheSdkWithTheConfiguredTokenAndUploadsDeviceInfo() {
        assertEquals(TOKEN, sdk.accessToken);
        // uploadDeviceInfo runs during setup, so it is always the first recorded call; the ad test
        // skips it by starting at index 1.
        assertEquals(TOKEN, calls("uploadDeviceInfo").get(0).get(0));
    }

    @Test
    public void trackInitUsesTheFromIdAsChannelAndPostsInitSuccessful() throws Exception {
        manager.trackInit();
        // No channel has been set, so the from id 3006 is used as the channel, both in initialize
        // and in the posted properties below.
        assertEquals(asList(TOKEN, "device-1", "USER_CLIENT_NAME", "3006"), calls("initialize").get(0));
        JSONObject record = posted("init_successful");
        assertEquals("24019387", record.getString("appid"));
        assertEquals(TOKEN, record.getString("token"));
        assertEquals("device-1", record.getString("device_uuid"));
        assertEquals(1001, record.getJSONObject("properties").getInt("qx_game_id"));
        assertEquals("3006", record.getJSONObject("properties").getString("qx_channel"));
    }

    @Test
    public void resetLoginAndLogoutReachTheSdkAndTheLogServer() throws Exception {
        // The reset changes the SDK's client id, but the login record must still carry device-1,
        // the manager's own device uuid.
        manager.trackResetClient("device-2");
        assertEquals("device-2", sdk.clientId);
        manager.trackLogin("device-2");
        assertEquals(asList("device-2"), calls("login").get(0));
        assertEquals("device-1", posted("$AppLogin").getString("device_uuid"));
        manager.trackLogout();
        posted("$AppLogout");
        // logout must clear the SDK's client id, and it must be recorded exactly once.
        assertNull(sdk.clientId);
        assertEquals(1, calls("logout").size());
    }

    @Test
    public void userPropertiesAreSetOnceKeepEachRoleAndRegister() throws Exception {
        // Two roles: user_setOnce keeps only the first role's value, while the manager's
        // roleUuidArray collects both and each call fires a register event.
        manager.userCommonProperties(new JSONObject().put("qx_role_uuid", "role-1"));
        manager.userCommonProperties(new JSONObject().put("qx_role_uuid", "role-2"));
        assertEquals("role-1", sdk.userProperties.getString("qx_role_uuid"));
        assertEquals("[\"role-1\",\"role-2\"]", manager.roleUuidArray.toString());
        assertEquals(2, calls("trackRegisterEvent").size());
        manager.actionCommonProperties(new JSONObject().put("qx_server_id", "s1"));
        assertEquals("s1", sdk.superProperties.getString("qx_server_id"));
    }

    @Test
    public void reportAdTracksFourActionsWithTheNetworkName() {
        // Five reports produce four calls: code 3 (ecpm 30) produces none. The fourth argument
        // picks the network name, and 7 maps to none, so null is passed.
        manager.reportAd(1, "topon", "p1", 15, 10);
        manager.reportAd(2, "topon", "p1", 8, 20);
        manager.reportAd(3, "topon", "p1", 15, 30);
        manager.reportAd(5, "topon", "p1", 7, 40);
        manager.reportAd(6, "topon", "p1", 15, 50);
        // subList(1, ...) skips the uploadDeviceInfo call made during setup.
        assertEquals(asList(
                asList("trackAdPlayStartEvent", "topon", "p1", "rv_950224", "reward", "穿山甲（CSJ）", 10),
                asList("trackAdClickEvent", "topon", "p1", "rv_950224", "reward", "腾讯广告（GDT）", 20),
                asList("trackAdShowEvent", "topon", "p1", "rv_950224", "reward", null, 40),
                asList("trackAdSkipEvent", "topon", "p1", "rv_950224", "reward", "穿山甲（CSJ）", 50)),
                sdk.calls.subList(1, sdk.calls.size()));
    }

    @Test
    public void payTraceOnToutiaoSendsThePayPostbackOnce() throws Exception {
        // These must be set before payTrace, because the advert report reads its data and amount
        // back from the manager.
        manager.setPayType("alipay");
        manager.setDataReport(new JSONObject().put("click_id", "c-9"));
        manager.setOrderAmountReport(600);
        manager.payTrace(new JSONObject(), payment(600));
        // The trace id is random for each payment, so it is read back from the manager rather than
        // predicted.
        String trace = manager.payTraceId;
        assertEquals(asList(600, "CNY", "order-7", "gems", "alipay", trace), calls("trackPayEvent").get(0));
        // A 600 payment makes the first query answer a postback of 600, so the manager sends a PAY
        // result for that same trace.
        assertEquals(asList(trace, DryRunAction.PAY), calls("sendDryRunResult").get(0));
        assertEquals(600, manager.getPostbackValue());
        assertEquals("order-7", posted("$PayEvent").getJSONObject("properties").getString("order_id"));
        // For both steps, the first record is consumed unchecked and the second must carry status
        // success.
        posted("query_dry_run_info");
        assertEquals("success", posted("query_dry_run_info").getString("status"));
        // The attribution report has no event field, so it is found by its path; it must carry the
        // data and amount set above.
        JSONObject toutiao = posted("/api/v1/events/media/attribution/report");
        assertEquals("c-9", toutiao.getJSONObject("data").getString("click_id"));
        assertEquals(600, toutiao.getInt("amount"));
        posted("send_dry_run_result");
        assertEquals("success", posted("send_dry_run_result").getString("status"));

        // 200 s of simulated time with still one query shows that polling stops once the postback
        // has been sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(200));
        assertEquals(1, calls("queryDryRunInfo").size());
    }

    @Test
    public void anEmptyDryRunAnswerIsPolledEveryTwentySecondsSixTimesInAll() throws Exception {
        manager.payTrace(new JSONObject(), payment(0));
        assertEquals(1, calls("queryDryRunInfo").size());
        // 19 s with no new query, then one more second giving the second query, pins the interval
        // at exactly 20 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
        assertEquals(1, calls("queryDryRunInfo").size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, calls("queryDryRunInfo").size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(200));
        // After a further 200 s the count stops at 6: the first query plus five retries.
        assertEquals(6, calls("queryDryRunInfo").size());
        assertTrue(calls("sendDryRunResult").isEmpty());
        // No postback was sent, so isCallback stays false.
        assertFalse(manager.isCallback);
    }

    @Test
    public void eachLaterPaymentIsPolledAgainAfterAPostbackOrAFullRound() throws Exception {
        // The first payment is answered on its first query, so it makes 1 call. Each later zero
        // payment starts a new round that runs all 6 queries within its 200 s wait, giving 1 + 6 +
        // 6.
        manager.payTrace(new JSONObject(), payment(600));
        for (int later = 0; later < 2; later++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(200));
            manager.payTrace(new JSONObject(), payment(0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(200));
        assertEquals(1 + 6 + 6, calls("queryDryRunInfo").size());
    }

    @Test
    public void initFailsWithoutADeviceUuidAndAGivenChannelIsKept() throws Exception {
        // With a null device uuid the SDK's initialize fails, and the manager posts init_failed. A
        // channel given through setChannel replaces the from id as the channel.
        manager.setDeviceUuid(null);
        manager.setChannel("huawei");
        manager.trackInit();
        assertEquals("huawei", calls("initialize").get(0).get(3));
        assertEquals("huawei", posted("init_failed").getJSONObject("properties").getString("qx_channel"));
    }

    @Test
    public void commonPropertiesHoldTheIdsAndTheLastPayment() throws Exception {
        manager.setUserUuid("user-uuid");
        manager.setRoleUuid("role-uuid");
        manager.setUserId("u1");
        manager.setRoleId("r1");
        manager.setServerId("s1");
        manager.setChannel("huawei");
        manager.setPayType("wechat");
        manager.payTrace(new JSONObject(), payment(300));
        // CommonProperties merges the ids set above with the last payment, mapping pay_type to the
        // currency and pay_method to the pay type. Comparing with toString makes the key order
        // part of the check.
        JSONObject expected = new JSONObject("{qx_device_uuid:'device-1',qx_user_uuid:'user-uuid',qx_role_uuid:'role-uuid',"
                + "qx_game_id:1001,qx_channel:'huawei',qx_from_id:3006,qx_user_id:'u1',qx_role_id:'r1',qx_server_id:'s1',"
                + "order_id:'order-7',pay_amount:300,pay_type:'CNY',pay_reason:'gems',pay_method:'wechat'}");
        assertEquals(expected.toString(), manager.CommonProperties().toString());
    }
}
