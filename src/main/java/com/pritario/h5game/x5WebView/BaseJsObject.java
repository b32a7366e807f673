/*
 * Exposes native functions to page JavaScript through a WebView bridge; DefaultX5WebView registers
 * this object under the name Native. Most methods forward to the shared LoginXJ, PurchaseXJ and
 * AdvertXJ singletons, often after parsing a JSON string. Others post EventParam messages on the
 * default EventBus for subscribers to act on, or start activities from the stored context.
 * Analytics calls swallow their exceptions, so a failed report never reaches the page.
 */
package com.pritario.h5game.x5WebView;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.bytedance.applog.GameReportHelper;
import com.kwai.monitor.log.TurboAgent;
import com.pritario.h5game.activity.PayActivity;
import com.pritario.h5game.common.EventParam;
import com.pritario.h5game.sdk.AdvertXJ;
import com.pritario.h5game.sdk.DevInfo;
import com.pritario.h5game.sdk.LoginXJ;
import com.pritario.h5game.sdk.PurchaseXJ;
import com.qq.gdt.action.GDTAction;
import com.tencent.smtt.sdk.WebView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;

public class BaseJsObject {
    private Context mContext;
    private Handler mHandler;
    private WebView x5WebView;
    /**
     * These are process-wide singletons, so every bridge instance shares the same login, purchase
     * and ad state.
     */
    LoginXJ login = LoginXJ.getInstance();
    PurchaseXJ purchase = PurchaseXJ.getInstance();
    AdvertXJ ad = AdvertXJ.getInstance();

    public BaseJsObject(Context applicationContext, WebView webView) {
        this.mContext = applicationContext;
        this.mHandler = new Handler();
        this.x5WebView = webView;
        // Because LoginXJ is a singleton, the WebView of the most recently constructed bridge
        // replaces any earlier one.
        login.setWebView(webView);
    }

    @JavascriptInterface
    public void getTel(String tel) {
        EventBus.getDefault().post(new EventParam(EventParam.EventType.GetTel, tel));
    }

    @JavascriptInterface
    public void login(String login) {
        try {
            // The login argument is ignored, and a fixed "account" login is reported. Exceptions
            // from the reporting SDK are discarded.
            GameReportHelper.onEventLogin("account",true);
        } catch (Exception e) {
        }
    }

    @JavascriptInterface
    public void paymentSuccess(String order) {
        try {
            JSONObject jJson = new JSONObject(order);
            // Fields are read with opt methods, so missing keys become "", 0 or false rather than
            // failing. Malformed JSON, or a throw from any report, silently skips the reports
            // after it.
            GameReportHelper.onEventPurchase(
                    jJson.optString("type"),
                    jJson.optString("goods"),
                    jJson.optString("goodsid"),
                    jJson.optInt("num"),
                    jJson.optString("paytype"),
                    jJson.optString("currency"),
                    jJson.optBoolean("success"),
                    jJson.optInt("amount")
            );
            JSONObject data = new JSONObject();
            // GDT gets the amount scaled by 100 while the other two reporters get it unscaled. For
            // example, amount 6 yields value 600 here but 6 for TurboAgent.
            data.put("value", jJson.optInt("amount") * 100);
            data.put("name", jJson.optString("goods"));
            GDTAction.logAction("PURCHASE", data);
            TurboAgent.onPay(jJson.optInt("amount"));
        } catch (Exception e) {
        }
    }

    @JavascriptInterface
    public void aliPay(String url) {
        // The URL reaches PayActivity only as the "url" extra.
        Intent intent = new Intent(mContext, PayActivity.class);
        intent.putExtra("url", url);
        mContext.startActivity(intent);
    }

    @JavascriptInterface
    public void callApp(String url, String payType) {
        // payType is not used; this behaves exactly like aliPay.
        Intent intent = new Intent(mContext, PayActivity.class);
        intent.putExtra("url", url);
        mContext.startActivity(intent);
    }

    @JavascriptInterface
    public void closePayPage() {
        EventBus.getDefault().post(new EventParam(EventParam.EventType.FinishActivity, null));
    }

    @JavascriptInterface
    public void sendSMS(String phone, String sms) {
        EventBus.getDefault().post(new EventParam(EventParam.EventType.SendSMS, phone, sms));
    }

    @JavascriptInterface
    public void closeWebViewCache(String isOpen) {
        // Force mode is enabled only for the exact string "true" on API 21 or newer. Any other
        // value, or an older device, disables it, and isOpen must not be null.
        if (isOpen.equals("true") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebViewCacheInterceptorInst.getInstance().enableForce(true);
        } else {
            WebViewCacheInterceptorInst.getInstance().enableForce(false);
        }
    }

    @JavascriptInterface
    public void captureScreen(String isOpen, String sms) {
        EventBus.getDefault().post(new EventParam(EventParam.EventType.CaptureScreen, isOpen, sms));
    }

    @JavascriptInterface
    public void openPage(String url) {
        // The URL goes to whichever app handles ACTION_VIEW with the browsable category, not to
        // this WebView.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        mContext.startActivity(intent);
    }

    @JavascriptInterface
    public void initSDK(JSONObject data, String callback) {
        login.initSDK(data, callback);
        // Every init call also opens ads immediately after login initialisation.
        ad.openAD();
    }

    @JavascriptInterface
    public void loginSDK(JSONObject data, String callback) {
        login.loginSDK(data, callback);
    }

    @JavascriptInterface
    public void logout() {
        login.logout();
    }

    @JavascriptInterface
    public void exitGameSDK() {
        login.exitGameSDK();
    }

    @JavascriptInterface
    public void createRoleSDK(String data) {
        try {
            // Malformed role JSON is only printed as a stack trace, and LoginXJ is never called.
            // The same holds for the other role and recharge methods below.
            JSONObject jObj = new JSONObject(data);
            login.createRoleSDK(jObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void uploadRoleSDK(String data) {
        try {
            JSONObject jObj = new JSONObject(data);
            login.uploadRoleSDK(jObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    public void roleUpLevelSDK(String data) {
        try {
            JSONObject jObj = new JSONObject(data);
            login.roleUpLevelSDK(jObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void loginPageSDK() {
        login.loginPageSDK();
    }

    @JavascriptInterface
    public void gotoHomePage() {
        login.gotoHomePage();
    }

    @JavascriptInterface
    public void onlineFourm() {
        login.onlineFourm();
    }

    @JavascriptInterface
    public void isOpenOnlineFourm() {
        login.isOpenOnlineFourm();
    }

    @JavascriptInterface
    public void onlineUserCenter() {
        login.onlineUserCenter();
    }

    @JavascriptInterface
    public void isOpenOnlineUserCenter() {
        login.isOpenOnlineUserCenter();
    }

    @JavascriptInterface
    public void isOpenOnlineService() {
        login.isOpenOnlineService();
    }

    @JavascriptInterface
    public void onlineService() {
        login.onlineService();
    }

    @JavascriptInterface
    public void openPrivacy() {
        login.openPrivacy();
    }

    @JavascriptInterface
    public void openUserService() {
        login.openUserService();
    }

    @JavascriptInterface
    public void showTip(String msg) {
        login.showTip(msg);
    }

    @JavascriptInterface
    public void showRecharge(String data) {
        try {
            JSONObject jObj = new JSONObject(data);
            purchase.showRecharge(jObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void saveData(String key, String value) {
        login.saveData(key, value);
    }

    @JavascriptInterface
    public void getData(String key) {
        // Nothing is returned to JavaScript here, so any stored value has to come back by way of
        // LoginXJ.
        login.getData(key);
    }

    @JavascriptInterface
    public void initDevInfo() {
        DevInfo.getInstance().initDevInfo(mContext);
    }

    @JavascriptInterface
    public void getOpId() {
        login.getOpId();
    }

    @JavascriptInterface
    public void handleAD(String data) {
        try {
            JSONObject jObj = new JSONObject(data);
            ad.handleAD(jObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void install(String apkUrl) {

    }

    @JavascriptInterface
    public void showGuestRealNameView() {
        login.showGuestRealNameView();
    }

    @JavascriptInterface
    public void openAddLayoutListener() {
        // The event carries a new, empty JSONObject as its payload.
        JSONObject jResult = new JSONObject();
        EventBus.getDefault().post(new EventParam(EventParam.EventType.OpenAddLayoutListener, jResult));
    }
}
