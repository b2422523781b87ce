/*
 * Wraps the Gravity Engine Android SDK as a process-wide singleton that records game lifecycle, ad
 * and payment events, and mirrors most of them to ApiLogReport with a shared property set. Callers
 * get the manager through getInstance(Activity), then call GravityEngine() to start the SDK before
 * any track method, because every track method uses the static SDK instance that call stores.
 * Identity and order fields, filled through the setters or payTrace, feed CommonProperties, which
 * each report rebuilds at call time. For payments on one conversion channel, payTrace starts a
 * polling round: getResult queries dry-run info, a non-empty result leads to payTraceToutiao, and
 * its postback callback sets isCallback, which ends the polling.
 */
package com.evvanor.inner.gravityEngineReport;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import cn.gravity.android.DryRunAction;
import cn.gravity.android.DryRunBody;
import cn.gravity.android.GEConfig;
import cn.gravity.android.GravityEngineSDK;
import cn.gravity.android.InitializeCallback;
import cn.gravity.android.LogoutCallback;
import cn.gravity.android.QueryDryRunInfoCallback;
import cn.gravity.android.ResetCallback;
import cn.gravity.android.SendDryRunResultCallback;

import com.evvanor.inner.tracklog.ApiLogReport;
import com.evvanor.utils.ConfigJsonCatchUtil;
import com.evvanor.utils.futils.LoggerUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * FileName: GravityEngineManager
 * Description: GravityEngine
 */
public class GravityEngineManager {

    /**
     * Static and overwritten by every getInstance(Activity) call; all ConfigJsonCatchUtil lookups
     * in this class read their settings through it.
     */
    public static Activity mActivity;
    /**
     * Built once, when the singleton is first created, from the activity present at that moment;
     * later activities do not rebuild it.
     */
    public static GEConfig config;
    public String deviceUuid;
    public String userUuid;
    public String roleUuid;
    public String ServerId;
    public String RoleId;
    public String userId;
    public String channel;
    public String formId;
    public int age;
    public int gender;
    /**
     * Gets one role uuid for each userCommonProperties call, in call order; duplicates and empty
     * strings are kept.
     */
    public JSONArray roleUuidArray = new JSONArray();
    /**
     * dataReport and orderAmountReport are read only by the log lines in payTraceToutiao and are
     * set through their setters.
     */
    public JSONObject dataReport;
    public int orderAmountReport;
    /**
     * Id returned by trackPayEvent for the latest payment; getResult and payTraceToutiao both send
     * it.
     */
    public String payTraceId;
    /**
     * Static so that each track method reaches the SDK started by GravityEngine(); it stays null
     * until that call.
     */
    public static GravityEngineSDK gravityEngineSDKInstance;
    public static GravityEngineManager instance;
    public int postbackValue;
    public String orderId;
    public String contentType;
    public String currency;
    public String payType;
    public int amount;
    /**
     * Per-payment stop flag for the polling in requestRunnable; payTrace clears it and the
     * postback callbacks set it.
     */
    public boolean isCallback=false;

    /**
     * Returns the shared manager without changing mActivity, so on first use the config is built
     * from whatever activity an earlier getInstance(Activity) call stored.
     */
    public static GravityEngineManager getInstance() {

        if (instance == null) {
            LoggerUtil.d("引力引擎---无参初始化");
            instance = new GravityEngineManager();
            config = GEConfig.getInstance(mActivity, ConfigJsonCatchUtil.getGravityEngineToken(mActivity));
        }
        return instance;
    }

    /**
     * Stores the activity even when the manager already exists, so later configuration lookups use
     * the newest activity while config keeps the first one.
     */
    public static GravityEngineManager getInstance(Activity activity) {
        mActivity=activity;
        if (instance == null) {
            LoggerUtil.d("引力引擎---有参初始化");
            instance = new GravityEngineManager();
            config = GEConfig.getInstance(mActivity, ConfigJsonCatchUtil.getGravityEngineToken(mActivity));
        }
        return instance;
    }

    /**
     * Starts the SDK from config and uploads device info with the configured token; each call
     * replaces the static SDK instance.
     */
    public GravityEngineSDK GravityEngine() {
        gravityEngineSDKInstance = GravityEngineSDK.setupAndStart(config);
        gravityEngineSDKInstance.uploadDeviceInfo(ConfigJsonCatchUtil.getGravityEngineToken(mActivity), false);
        return gravityEngineSDKInstance;
    }

    /**
     * 构建设备公共属性
     *
     * @return
     */
    public JSONObject CommonProperties() {
        // Rebuilt on every report so it reflects the current field values. On Android's org.json,
        // put with a null value removes the key, so unset string fields such as the role id are
        // left out rather than sent as null.
        JSONObject commonProperties = new JSONObject();
        try {
            commonProperties.put("qx_device_uuid", getDeviceUuid());
            commonProperties.put("qx_user_uuid", getUserUuid());
            commonProperties.put("qx_role_uuid", getRoleUuid());
            // Game id and from id are parsed as int; only JSONException is caught below, so a
            // non-numeric value throws NumberFormatException to the caller.
            commonProperties.put("qx_game_id", Integer.parseInt(ConfigJsonCatchUtil.getQxGameId(mActivity)));
            commonProperties.put("qx_channel", getChannel());
            commonProperties.put("qx_from_id", Integer.parseInt(ConfigJsonCatchUtil.getQxFromId(mActivity)));
            commonProperties.put("qx_user_id", getUserId());
            commonProperties.put("qx_role_id", getRoleId());
            commonProperties.put("qx_server_id", getServerId());
            commonProperties.put("order_id", getOrderId());
            commonProperties.put("pay_amount", getAmount());
            // pay_type carries the currency field and pay_method carries the payType field, as
            // payTrace and setPayType filled them.
            commonProperties.put("pay_type", getCurrency());
            commonProperties.put("pay_reason", getContentType());
            commonProperties.put("pay_method", getPayType());
            LoggerUtil.d("引力引擎---commonProperties:"+commonProperties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return commonProperties;
    }
    /**
     * 初始化事件
     */
    public void trackInit() {
        LoggerUtil.d("引力引擎---引力引擎初始化事件");
        // A channel set earlier through setChannel wins; when it is null, the configured from id
        // becomes the channel and is stored in the field for later reports.
        channel=getChannel();
        LoggerUtil.d("引力引擎---引力引擎初始化事件-channel:"+channel);
        if(channel==null){
            channel=ConfigJsonCatchUtil.getQxFromId(mActivity);
        }
        LoggerUtil.d("引力引擎---引力引擎初始化事件-channel:"+channel);
        // Identifies the client by the device uuid; the result reaches only the callback, which
        // reports init_successful or init_failed with the shared properties.
        gravityEngineSDKInstance.initialize(ConfigJsonCatchUtil.getGravityEngineToken(mActivity), getDeviceUuid(), "USER_CLIENT_NAME", channel, new InitializeCallback() {
            @Override
            public void onSuccess(JSONObject responseJson, JSONObject initializeBody) {
                Log.d("引力引擎初始化成功", "initialize success");
                Log.d("引力引擎初始化成功", "initialize success---responseJson："+responseJson);
                Log.d("引力引擎初始化成功", "initialize success---initializeBody："+initializeBody);
                ApiLogReport.getInstance().GravityEngineReport("init_successful",CommonProperties(),ConfigJsonCatchUtil.getGravityEngineAppid(mActivity),ConfigJsonCatchUtil.getGravityEngineToken(mActivity),getDeviceUuid());
            }

            @Override
            public void onFailed(String error, JSONObject jsonObject) {
                Log.d("引力引擎初始化失败", "initialize failed"+error);
                Log.d("引力引擎初始化失败", "initialize failed---initializeBody"+jsonObject);
                ApiLogReport.getInstance().GravityEngineReport("init_failed",CommonProperties(),ConfigJsonCatchUtil.getGravityEngineAppid(mActivity),ConfigJsonCatchUtil.getGravityEngineToken(mActivity),getDeviceUuid());
            }
        }, false);
    }


    /**
     * 重置ClientId
     */
    public void trackResetClient(String deviceUuid) {
        LoggerUtil.d("引力引擎---重置ClientId");
        // Passes the given uuid, not the deviceUuid field; the outcome is only logged.
        gravityEngineSDKInstance.resetClientId(ConfigJsonCatchUtil.getGravityEngineToken(mActivity), deviceUuid, new ResetCallback() {
            @Override
            public void onFailed(String error) {
                Log.d("引力引擎失败重置ClientId回调", "reset client id failed "+error);
            }

            @Override
            public void onSuccess() {
                Log.d("引力引擎成功重置ClientId回调", "reset client id success");
            }
        });
    }
    /**
     * 登录事件
     */
    public void trackLogin(String deviceUuid) {
        LoggerUtil.d("引力引擎---引力引擎登录事件");
        // SDK login uses the given uuid, while the report that follows sends the deviceUuid field.
        gravityEngineSDKInstance.login(deviceUuid);
        ApiLogReport.getInstance().GravityEngineReport("$AppLogin",CommonProperties(),ConfigJsonCatchUtil.getGravityEngineAppid(mActivity),ConfigJsonCatchUtil.getGravityEngineToken(mActivity),getDeviceUuid());

    }
    /**
     * 登出事件
     */
    public void trackLogout() {
        LoggerUtil.d("引力引擎---引力引擎登出事件");
        // 登出事件调用
        ApiLogReport.getInstance().GravityEngineReport("$AppLogout",CommonProperties(),ConfigJsonCatchUtil.getGravityEngineAppid(mActivity),ConfigJsonCatchUtil.getGravityEngineToken(mActivity),getDeviceUuid());
        // The logout report goes out first, then the SDK logout; its callback only logs.
        gravityEngineSDKInstance.logout(new LogoutCallback() {
            @Override
            public void onFinish() {
                Log.d("引力引擎logout回调：", "logout call finish");
            }
        });
    }
    /**
     * 注册事件
     */
    public void trackRegister() {
        LoggerUtil.d("引力引擎---引力引擎注册事件");
        // The register event goes through the SDK alone; no ApiLogReport call is made here.
        gravityEngineSDKInstance.trackRegisterEvent();
        getInstance();
    }

    /**
     * 行为事件公共属性配置
     *
     * @param commonProperties
     */
    public void actionCommonProperties(JSONObject commonProperties) {
        LoggerUtil.d("引力引擎---actionCommonProperties:"+commonProperties);
        // Hands the properties straight to setSuperProperties; nothing is stored in this manager.
        gravityEngineSDKInstance.setSuperProperties(commonProperties);
    }

    /**
     * 用户属性配置
     *
     * @param commonProperties
     */
    public void userCommonProperties(JSONObject commonProperties) {
        LoggerUtil.d("引力引擎---userCommonProperties:"+commonProperties);
        // user_setOnce is called before the role uuid is recorded; optString yields an empty
        // string when qx_role_uuid is missing, and that empty string is still appended.
        gravityEngineSDKInstance.user_setOnce(commonProperties);
        LoggerUtil.d("引力引擎---userCommonProperties-qx_role_uuid:"+commonProperties.optString("qx_role_uuid"));
        roleUuidArray.put(commonProperties.optString("qx_role_uuid"));
        LoggerUtil.d("引力引擎---userCommonProperties-roleUuidArray:"+roleUuidArray.toString());
        // Every call also fires the register event through trackRegister.
        trackRegister();
    }

    /**
     * 聚合广告行为
     * @param adActionType
     * @param adPlatform
     * @param adPlacementId
     * @param adnTypeValue
     * @param ecpm
     */
    public void reportAd(int adActionType,String adPlatform ,String adPlacementId,int adnTypeValue,int ecpm){
        // Values 15 and 8 map to fixed display names; any other value leaves the name null, and
        // null is passed to the SDK.
        String adnTypeNameContent=null;
        if(adnTypeValue==15){
            adnTypeNameContent="穿山甲（CSJ）";
        }else if(adnTypeValue==8){
            adnTypeNameContent="腾讯广告（GDT）";
        }
        // Only action types 1 (play start), 2 (click), 5 (show) and 6 (skip) are sent, each as a
        // reward ad with the configured rewarded video id; other types do nothing.
        switch (adActionType){
            case 1:
                gravityEngineSDKInstance.trackAdPlayStartEvent(adPlatform, adPlacementId, ConfigJsonCatchUtil.getRewardedVideoId(mActivity), "reward", adnTypeNameContent, ecpm);
                break;
            case 2:
                gravityEngineSDKInstance.trackAdClickEvent(adPlatform, adPlacementId, ConfigJsonCatchUtil.getRewardedVideoId(mActivity), "reward", adnTypeNameContent, ecpm);
                break;
            case 5:
                gravityEngineSDKInstance.trackAdShowEvent(adPlatform, adPlacementId, ConfigJsonCatchUtil.getRewardedVideoId(mActivity), "reward", adnTypeNameContent, ecpm);
                break;
            case 6:
                gravityEngineSDKInstance.trackAdSkipEvent(adPlatform, adPlacementId, ConfigJsonCatchUtil.getRewardedVideoId(mActivity), "reward", adnTypeNameContent, ecpm);
                break;
        }
    }

    /**
     * 支付事件
     *
     * @param commonProperties
     * @param orderData
     */

    public void payTrace(JSONObject commonProperties,JSONObject orderData) {
        LoggerUtil.d("引力引擎---payTrace-orderData---:" + orderData);
        // Missing keys read as an empty string, or 0 for amount. These values are stored before
        // reporting so that CommonProperties includes this order.
        String orderId=orderData.optString("order_id");
        String contentType=orderData.optString("content_type");
        String currency=orderData.optString("currency");
        int amount=orderData.optInt("amount");
        setOrderId(orderId);
        setCurrency(currency);
        setContentType(contentType);
        setAmount(amount);
        /**
         * 支付事件，单次充值的金额
         * 货币
         * 单次充值流程的id
         * 产品类型
         * 支付渠道
         */
        payTraceId = gravityEngineSDKInstance.trackPayEvent(
                amount,
                currency, orderId, contentType, getPayType());
        // Sent after trackPayEvent so the shared properties hold this order's id, amount and
        // currency.
        ApiLogReport.getInstance().GravityEngineReport("$PayEvent",CommonProperties(),ConfigJsonCatchUtil.getGravityEngineAppid(mActivity),ConfigJsonCatchUtil.getGravityEngineToken(mActivity),getDeviceUuid());
        LoggerUtil.d("引力引擎---payTrace-payTraceId:"+payTraceId);
        LoggerUtil.d("引力引擎付费回传---当前媒体渠道是："+ConfigJsonCatchUtil.getAdvertDataConversionChannelName(mActivity));
        // The dry-run postback is pursued only for the conversion channel named by this literal;
        // other channels stop after the pay report.
        if(ConfigJsonCatchUtil.getAdvertDataConversionChannelName(mActivity).equals("toutiao")){
            LoggerUtil.d("引力引擎付费回传---当前媒体渠道是头条，调用引力方法，查询巨量上报参数");
            LoggerUtil.d("引力引擎付费回传---getGravityEngineToken："+ConfigJsonCatchUtil.getGravityEngineToken(mActivity));
            // Each payment starts its own round: the last payment's postback flag, count and
            // pending poll are cleared first.
            isCallback=false;
            currentRequestCount=1;
            handler.removeCallbacks(requestRunnable);
            // Trace: the first query goes out right away with count 1. requestRunnable then raises
            // the count to 2, 3, 4, 5 and 6 on runs at 20, 40, 60, 80 and 100 s and stops at 6, so
            // at most six queries go out unless a postback result arrives first.
            getResult();
            handler.postDelayed(requestRunnable, requestInterval);
        }
    }

    /**
     * Last query body; replaced on every getResult call.
     */
    DryRunBody queryBody;

    /**
     * Queries dry-run info for the current payTraceId. The query is reported first, then its
     * status: 0 with an empty message on success, or 2 with the SDK message on failure.
     */
    public void getResult(){
        queryBody = new DryRunBody(ConfigJsonCatchUtil.getGravityEngineToken(mActivity), payTraceId);
        ApiLogReport.getInstance().GravityEngineReport("query_dry_run_info",CommonProperties(),ConfigJsonCatchUtil.getGravityEngineAppid(mActivity),ConfigJsonCatchUtil.getGravityEngineToken(mActivity),getDeviceUuid());
        gravityEngineSDKInstance.queryDryRunInfo(queryBody,new QueryDryRunInfoCallback() {
            @Override
            public void onSuccess(JSONArray results) {
                LoggerUtil.d("引力引擎付费回传-query dry run onSuccess");
                ApiLogReport.getInstance().GravityEngineReportStatus("query_dry_run_info",CommonProperties(),"success",0,"",ConfigJsonCatchUtil.getGravityEngineAppid(mActivity),ConfigJsonCatchUtil.getGravityEngineToken(mActivity),getDeviceUuid());
                LoggerUtil.d("引力引擎付费回传返回jsonArray："+results.toString());
                    // An empty result triggers no postback; the next scheduled poll, if any, asks
                    // again.
                    if (results.length() == 0) {
                        return;
                    }
                    try {
                        // Only the first result is read. traceId and postbackValue are stored, but
                        // the postback sent next uses payTraceId.
                        traceId =results.getJSONObject(0).optString("trace_id");
                        postbackValue = results.getJSONObject(0).optInt("postback_value");
                        setPostbackValue(postbackValue);
                        payTraceToutiao(payTraceId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
            }

            @Override
            public void onFailed(String msg) {
                LoggerUtil.d("引力引擎付费回传-query dry run failed");
                ApiLogReport.getInstance().GravityEngineReportStatus("query_dry_run_info",CommonProperties(),"failed",2,msg,ConfigJsonCatchUtil.getGravityEngineAppid(mActivity),ConfigJsonCatchUtil.getGravityEngineToken(mActivity),getDeviceUuid());
            }
        });

    }
    /**
     * Upper bound for currentRequestCount; with the count starting at 1, it allows six queries per
     * payment, counting the immediate one.
     */
    int maxRequestCount = 6;
    int currentRequestCount =1;
    long requestInterval = 20 * 1000; // 设置请求间隔时间为20秒
    /**
     * The no-arg Handler binds to the Looper of the thread that constructs the manager, so polls
     * run on that thread, and construction needs a thread with a Looper.
     */
    Handler handler = new Handler();
    Runnable requestRunnable = new Runnable() {
        @Override
        public void run() {
            // isCallback is set only by the sendDryRunResult callbacks, on either success or
            // failure. Any postback result stops this payment's polling, even a failed one.
            if(!isCallback){
                // A postback callback that lands after the flag check does not stop the query made
                // here; the next run sees the flag and neither queries nor reschedules.
                getResult();
                LoggerUtil.d("引力引擎演练模式-头条充值上报-getResult-次数："+currentRequestCount);
                currentRequestCount++;
                // Count 5 rises to 6 just above, so the run that makes the sixth query schedules
                // nothing further.
                if (currentRequestCount < maxRequestCount) {
                    // 继续循环调用getResult方法，并设置下一次请求的时间间隔
                    handler.postDelayed(this, requestInterval);
                }
            }

        }
    };

    public String traceId;

    /**
     * Calls toutiaoPayReport by reflection, then sends the PAY dry-run postback for the given
     * trace id.
     */
    public void payTraceToutiao(String payTraceId) {
        LoggerUtil.d("引力引擎演练模式-头条充值上报-dataReport："+dataReport);
        LoggerUtil.d("引力引擎演练模式-头条充值上报-orderAmountReport："+orderAmountReport);
        try {
            // The class is looked up by name and built with its no-arg constructor, so this class
            // has no compile-time reference to it; any reflection failure is printed and the
            // postback below is still sent.
            Class<?>  toutiaoApiClass=Class.forName("com.evvanor.common.service.advert.impl.TouTiaoAdvertApi");
            Object toutiaoApi=toutiaoApiClass.newInstance();
            Method toutiaoPayReportMethod=toutiaoApiClass.getMethod("toutiaoPayReport");
            toutiaoPayReportMethod.setAccessible(true);
            // toutiaoPayReport is invoked with no arguments, so it gets no order data from here.
            toutiaoPayReportMethod.invoke(toutiaoApi);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }

        // Built from the configured token and the given trace id with action PAY, and reported as
        // send_dry_run_result before the send.
        DryRunBody postbackBody = new DryRunBody(ConfigJsonCatchUtil.getGravityEngineToken(mActivity), payTraceId);
        postbackBody.setAction(DryRunAction.PAY);
        ApiLogReport.getInstance().GravityEngineReport("send_dry_run_result",CommonProperties(),ConfigJsonCatchUtil.getGravityEngineAppid(mActivity),ConfigJsonCatchUtil.getGravityEngineToken(mActivity),getDeviceUuid());
        gravityEngineSDKInstance.sendDryRunResult(postbackBody,  new SendDryRunResultCallback() {
            @Override
            public void onFailed(String msg) {
                LoggerUtil.d("引力引擎付费回传结果-send dry run result failed："+msg);
                // Both callbacks set isCallback before reporting the status: 2 with the message on
                // failure, 0 on success.
                isCallback=true;
                ApiLogReport.getInstance().GravityEngineReportStatus("send_dry_run_result",CommonProperties(),"failed",2,msg,ConfigJsonCatchUtil.getGravityEngineAppid(mActivity),ConfigJsonCatchUtil.getGravityEngineToken(mActivity),getDeviceUuid());
            }

            @Override
            public void onSuccess() {
                LoggerUtil.d("引力引擎付费回传结果-dry run postback result send success");
                isCallback=true;
                ApiLogReport.getInstance().GravityEngineReportStatus("send_dry_run_result",CommonProperties(),"success",0,"",ConfigJsonCatchUtil.getGravityEngineAppid(mActivity),ConfigJsonCatchUtil.getGravityEngineToken(mActivity),getDeviceUuid());

            }
        });
    }

    /**
     * Plain accessors follow; the identity fields they hold are read by CommonProperties on every
     * report and stay null until set.
     */
    public  String getDeviceUuid() {
        return deviceUuid;
    }

    public  void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public  String getUserUuid() {
        return userUuid;
    }

    public  void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public  String getRoleUuid() {
        return roleUuid;
    }

    public  void setRoleUuid(String roleUuid) {
        this.roleUuid = roleUuid;
    }

    public  int getAge() {
        return age;
    }

    public  void setAge(int age) {
        this.age = age;
    }

    public  String getFormId() {
        return formId;
    }

    public  void setFormId(String formId) {
        this.formId = formId;
    }

    public  String getUserId() {
        return userId;
    }

    public  void setUserId(String userId) {
        this.userId = userId;
    }

    public  String getRoleId() {
        return RoleId;
    }

    /**
     * Stores into the RoleId field that getRoleId and the qx_role_id property read.
     */
    public  void setRoleId(String roleId) {
        RoleId = roleId;
    }

    public  String getServerId() {
        return ServerId;
    }

    public  void setServerId(String serverId) {
        ServerId = serverId;
    }

    public  String getChannel() {
        return channel;
    }

    public  void setChannel(String channel) {
        this.channel = channel;
    }

    public  String getPayType() {
        return payType;
    }

    public  void setPayType(String payType) {
        this.payType = payType;
    }

    public  JSONObject getDataReport() {
        return dataReport;
    }

    public  void setDataReport(JSONObject dataReport) {
        this.dataReport = dataReport;
    }

    public  int getOrderAmountReport() {
        return orderAmountReport;
    }

    public  void setOrderAmountReport(int orderAmountReport) {
        this.orderAmountReport = orderAmountReport;
    }

    /**
     * Holds postback_value from the latest dry-run query result, or 0 if that key was missing.
     */
    public  int getPostbackValue() {
        return postbackValue;
    }

    public  void setPostbackValue(int postbackValue) {
        this.postbackValue = postbackValue;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Amount of the latest payTrace order, sent as pay_amount; 0 when orderData had no usable
     * amount.
     */
    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
