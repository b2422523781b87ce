/*
 * Builds the SDK's server addresses once, when the class is first loaded, picking test or
 * production hosts for most of them from CommonSdkClientConfigInfo. Static fields initialise in
 * declaration order, so the base hosts exist before the endpoint URLs that append query paths to
 * them. Since the choice is fixed at load time, the client config must already report the right
 * environment before any field here is first read. getSdkPrivacyUrl is the one address built on
 * each call, from live SDK state.
 */
package com.evvanor.common.api.config;

import com.evvanor.common.model.CommonSdkClientConfigInfo;
import com.evvanor.common.service.SDKManager;
import com.evvanor.utils.ConfigJsonCatchUtil;
import com.evvanor.utils.ManifestUtil;

public class Constants {

    // 测试环境 true / 正式环境 false
    public static Boolean BASIC_URL_ENVIR_TEST = getCurrentEnvironment();

    /**
     * Base for most endpoint fields below, plain http in test mode and https in production. It is
     * not final and can be overwritten, but each derived URL has already been concatenated from
     * the old value and keeps it.
     */
    public static String BASIC_URL_TITLE = getCurrentEnvironment() ? "http://sdk-api.vendortest.example/" : "https://sdk-api.vendorprod.example/";
    public static String BASIC_MDSURL_TITLE = getCurrentEnvironment() ? "http://pay.vendortest.example/" : "https://pay.vendorprod.example/";//mds支付
    public static final String BASIC_URL_OAID_CEM = "https://sdk-api.vendorprod.example/certs/oaid/";//存放oaidcert.pem证书的地址
    /**
     * The ternary is parenthesised so the environment picks only the host and the suffix is
     * appended in both cases; without the parentheses the suffix would attach to the production
     * host alone.
     */
    public static final String BASIC_URL_ADVERT = (getCurrentEnvironment() ? "http://log.vendortest.example/" : "https://log.vendorprod.example/") + "?ct=log&ac=putin_log";//广告地址
    public static final String BASIC_URL_ADVERT_CONVERT_INQUERY = (getCurrentEnvironment() ? "https://collect.vendortest.example/" : "https://collect.vendorprod.example/") + "api/v1/attributions/report/inquery";//广告查询激活地址
    public static final String BASIC_URL_ADVERT_CONVERT_REPORT = (getCurrentEnvironment() ? "https://collect.vendortest.example/" : "https://collect.vendorprod.example/") + "api/v1/events/media/attribution/report";//广告激活上报
    public static final String BASIC_URL_TRACK_lOG_REPORT = (getCurrentEnvironment() ? "https://collect.vendortest.example/" : "https://collect.vendorprod.example/") + "api/v2/collect/track";      //视频加载log上报地址
    public static final String BASIC_URL_ADVERT_MONETIZE = (getCurrentEnvironment() ? "https://collect.vendortest.example/" : "https://collect.vendorprod.example/") + "api/v1/events/media/ad";//广告变现地址




    /**
     * Relies on BASIC_URL_TITLE being declared earlier in the class; moved above it, the field
     * would read null and yield a URL starting with the text null.
     */
    public static String BASIC_URL_ADDICTION_LOGIN_OUT = BASIC_URL_TITLE + "?ct=addiction&ac=heartbeat";//防沉迷心跳地址
    public static String BASIC_URL_UPDATE = (getCurrentEnvironment() ? "http://api.vendortest.example/" : "https://api.vendorprod.example/") + "?ct=init&ac=update";//热更新
    public static String BASIC_URL_ACTIVE = BASIC_URL_TITLE + "?ct=loadlog&ac=active"; //激活接口地址
    public static String BASIC_URL_ORDER = BASIC_URL_TITLE + "?ct=union&ac=make_order";//创建订单
    public static String BASIC_URL_ORDER_STATE = BASIC_URL_TITLE + "?ct=order&ac=pay_status";//支付状态
    public static String BASIC_URL_QUERY_ORDER_STATE = BASIC_URL_TITLE + "?ct=order&ac=get_status";//查询订单状态
    public static String BASIC_URL_H5ORDER = BASIC_MDSURL_TITLE + "?ct=wap";//h5创建订单
    public static String BASIC_URL_ORDER_INCOME_WAY = BASIC_URL_TITLE + "?ct=pay&ac=income_way";
    public static String BASIC_URL_USER_LOGIN = BASIC_URL_TITLE + "?ct=union&ac=login";//登录
    public static String BASIC_URL_USER_LOGIN_DOT_LOG = BASIC_URL_TITLE + "?ct=loadlog&ac=online";//登录log上传
    public static String BASIC_URL_ROLD_ADD = BASIC_URL_TITLE + "?ct=role&ac=add";//添加角色信息接口地址
    public static String BASIC_URL_EXTEND_ROLD_ADD = BASIC_URL_TITLE + "?ct=api_extend&ac=create_role";//添加角色信息接口地址 非SDK渠道
    public static String BASIC_URL_EXTEND_EXIT_GAME = BASIC_URL_TITLE + "?ct=api_extend&ac=exit_game";//退出游戏接口地址 非SDK渠道
    public static String BASIC_URL_ROLD_LOGIN = BASIC_URL_TITLE + "?ct=role&ac=login";//角色登录接口地址
    public static String BASIC_URL_EXTEND_ROLE_LOGIN = BASIC_URL_TITLE + "?ct=api_extend&ac=enter_game";//角色登录接口地址 非SDK渠道
    public static String BASIC_URL_ROLD_LEVEL = BASIC_URL_TITLE + "?ct=role&ac=level";//角色等级
    public static String BASIC_URL_EXTEND_ROLD_LEVEL = BASIC_URL_TITLE + "?ct=api_extend&ac=upgrade_role";//角色等级
    public static String BASIC_URL_INIT_SDK = BASIC_URL_TITLE + "?ct=init";
    public static String BASIC_URL_INIT_SDK_CHECK_UPDATE = BASIC_URL_TITLE + "?ct=init&ac=check_update";//游戏升级更新接口
    /**
     * Production host whatever the environment setting.
     */
    public static String BASIC_URL_DOWNTIME = "https://files.vendorprod.example/yisdk/notice.json";
    /**
     * Also fixed to production, unlike BASIC_URL_GOWAN_TX_PAY, which follows BASIC_MDSURL_TITLE.
     */
    public static String BASIC_URL_TX_PAY = "https://sdk-api.vendorprod.example/index.php/notify/index/channel/yaowanqq?";  //腾讯支付回调
    public static String BASIC_URL_GOWAN_TX_PAY = BASIC_MDSURL_TITLE + "midas_notify.php";  //腾讯支付回调
    public static String BASIC_URL_GOWAN_HW_PAY = "https://sdk-api.vendorprod.example/index.php/notify/index/channel/huawei/platform_version/2?";  //华为支付回调
    public static String BASIC_URL_TX_YAOWANQQ_H5_PAY = BASIC_URL_TITLE + "?ct=notify&channel=gowan"; //腾讯官方服 H5支付回调
    public static String BASIC_REALNAME_APPLY = BASIC_URL_TITLE + "?ct=user&ac=real_name";  //实名认证申请接口
    public static String SDK_Version = "9.7.2"; //当前SDK版本
    public static String BASIC_GOOD_COMMENT = BASIC_URL_TITLE + "?ct=evaluate&ac=get_info"; //好评有礼
    public static String BASIC_GOOD_COMMENT_GIFT = BASIC_URL_TITLE + "?ct=evaluate&ac=receive_gift"; //用户领取好评有利记录to服务端
    public static String BASIC_GOOD_COMMENT_NUMBER = BASIC_URL_TITLE + "?ct=evaluate&ac=log_record"; //用户评价累计 to服务端

    // 获取当前包是否为测试环境
    private static Boolean getCurrentEnvironment() {
        // Called by each field initialiser, so the config singleton is queried many times during
        // class load; every call must give the same answer or the hosts would mix environments.
        return CommonSdkClientConfigInfo.getInstance().isTestEnvironment();
    }

    /**
     * 获取隐私页面的地址
     */
    public static String getSdkPrivacyUrl() {
        // SDKManager.mApplication must already be set. Values are inserted without URL encoding, a
        // null from any lookup becomes the text null, and theme is always light.
        String platformName = SDKManager.getInstance().getPlatformName();
        String gosdkType = ConfigJsonCatchUtil.getClientTypeString(SDKManager.getInstance().mApplication);
        String theme = "light";
        String gameId = ManifestUtil.getGameId(SDKManager.getInstance().mApplication);
        String company = ConfigJsonCatchUtil.getSubjectNameString(SDKManager.getInstance().mApplication);
        return "https://h5api.vendorprod.example/clause/short?channel=" + platformName + "&gosdk_type=" + gosdkType + "&theme=" + theme + "&game_id=" + gameId + "&company=" + company;
    }

}
