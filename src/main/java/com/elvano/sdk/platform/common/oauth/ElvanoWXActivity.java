/*
 * Shows a translucent full-screen loading overlay while acting as the WeChat SDK event handler.
 * onCreate reads the WeChat app id from the JSON value of the init config, registers it, and
 * passes the launching intent to the WeChat API. onNewIntent passes later intents the same way, so
 * results arrive in onReq or onResp. A successful auth response forwards its code and state to
 * SelectModelNew.handleAuthResult, and every response finishes the activity. The wxFlag extra
 * decides whether setup failures show a toast and how onResume closes the screen.
 */
package com.elvano.sdk.platform.common.oauth;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.RelativeLayout;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.elvano.android.framework.util.LogUtils;
import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.common.util.ScreenUtil;
import com.elvano.sdk.platform.common.view.LoadingView;
import com.elvano.sdk.platform.config.ConfigManager;
import com.elvano.sdk.platform.module.base.response.InitConfig;
import com.elvano.sdk.platform.module.login.SelectModelNew;

import org.json.JSONException;
import org.json.JSONObject;

public class ElvanoWXActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "ElvanoWXActivity";
    // IWXAPI 是第三方app和微信通信的openapi接口
    IWXAPI wxApi;

    /**
     * Read from the "wxFlag" extra in onCreate, defaulting to false when the extra is absent.
     * onCreate checks it to decide whether to toast on failure, and onResume checks it, then
     * clears it, so only the first resume takes the delayed path.
     */
    private boolean             fromWx = false;

    /**
     * Not calling super means the back key never closes this screen; it only ends through the
     * finish calls in onCreate, onResp and onResume.
     */
    @Override
    public void onBackPressed() {
        // 不允许用户点击返回退出
        LogUtils.e(TAG + ":onBackPressed");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so that it applies to the window being
        // created.
        setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
        super.onCreate(savedInstanceState);
        LogUtils.e(TAG + ":onCreate");

        // 去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window plus the overlay below, whose alpha is 128 of 255 (about 50%),
        // lets the caller's screen show dimmed behind the spinner.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The loading view is five sixths of the screen width, for example 1080 px * 5 / 6 = 900
        // px.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenUtil.getScreenWidth(this) * 5 / 6, RelativeLayout.LayoutParams.WRAP_CONTENT);
        LoadingView v = new LoadingView(this);
        v.setMessage("加载中...");
        v.setLayoutParams(layoutParams);

        RelativeLayout bgView = new RelativeLayout(this);
        bgView.addView(v);
        bgView.setBackgroundColor(Color.argb(128, 0, 0, 0));
        bgView.setGravity(Gravity.CENTER);
        setContentView(bgView);

        fromWx = getIntent().getBooleanExtra("wxFlag", false);
        // 初始化微信信息
        InitConfig initConfig = ConfigManager.getInstance().getInitConfig();
        if (initConfig == null) {
            if (fromWx) {
                ToastUtil.showToast(this, "获取微信配置失败");
            }

            finish();
            return;
        }
        String wx_app_id = null;
        try {
            // The config value is parsed as JSON; a missing "app_id" key makes getString throw,
            // which is caught and leaves wx_app_id null for the emptiness check below.
            JSONObject obj = new JSONObject(initConfig.getValue());
            wx_app_id = obj.getString("app_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each of the three setup failures (no config, no app id, WeChat not installed) finishes
        // the activity, and shows a toast only when launched with wxFlag.
        if (TextUtils.isEmpty(wx_app_id)) {
            if (fromWx) {
                ToastUtil.showToast(this, "获取微信参数失败");
            }
            finish();
            return;
        }
        wxApi = WXAPIFactory.createWXAPI(this, wx_app_id, false);
        // 将应用的appId注册到微信
        wxApi.registerApp(wx_app_id);
        if (!wxApi.isWXAppInstalled()) {
            if (fromWx) {
                ToastUtil.showToast(this, "请先安装微信客户端");
            }
            finish();
            return;
        }
        // Hands the launching intent to the SDK, which calls onReq or onResp when the intent
        // carries a WeChat message.
        wxApi.handleIntent(getIntent(), this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new WeChat intent delivered to an existing instance goes through the same handler as
        // the one from onCreate.
        wxApi.handleIntent(intent, this);
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {
        LogUtils.e(TAG + ":onReq:" + req);
    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {
        LogUtils.e(TAG + ":onResp");
        SendAuth.Resp wxResp = (SendAuth.Resp) resp;
        // Only ERR_OK forwards the auth code; any other error code skips straight to finish.
        if (wxResp.errCode == BaseResp.ErrCode.ERR_OK) {
            // 获取微信授权成功
            SelectModelNew.handleAuthResult(wxResp.code, wxResp.state);
        }
        finish();
    }

    @Override
    protected void onResume() {
        LogUtils.e(TAG + "onResume");
        super.onResume();
        // Without wxFlag the screen closes on every resume; with it, the first resume clears the
        // flag and posts message 21004 with a 300 ms delay to a DelayedFinishHandler built on this
        // activity.
        if (!fromWx) {
            finish();
        } else {
            fromWx = false;
            new DelayedFinishHandler(this).sendEmptyMessageDelayed(21004, 300);
        }
    }
}
