/*
 * A Tencent X5 WebView that hosts the game page with JavaScript, DOM storage and caching enabled,
 * and with BaseJsObject exposed as Native. Its WebViewClient steers navigation: pay-scheme links
 * go to an external app, and http(s) links are first offered to PayTask. Links that are not
 * intercepted are reloaded with a configured Referer. Several of these branches finish the hosting
 * Activity.
 */
package com.pritario.h5game.x5WebView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Toast;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.brasatix.xingjia.BuildConfig;
import com.pritario.h5game.common.EventParam;
import com.pritario.h5game.utils.Utils;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DefaultX5WebView extends WebView {

    private Activity mActivity;
    private Context mContext;

    /**
     * mActivity is set only here, after chaining. The other constructors leave it null, yet the
     * URL handling below relies on it.
     */
    public DefaultX5WebView(Activity context) {
        this(context, null);
        this.mActivity = context;
    }

    public DefaultX5WebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultX5WebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        // The bridge is attached before any page loads, so pages can call window.Native from their
        // first script.
        this.addJavascriptInterface(new BaseJsObject(mContext, this), "Native");
        this.initSettings();
        this.setWebViewClient();
    }

    private void initSettings() {
        // 图片加载设置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Images load automatically only on API 19 and newer; older devices defer them.
            getSettings().setLoadsImagesAutomatically(true);
        } else {
            getSettings().setLoadsImagesAutomatically(false);
        }
        getSettings().setJavaScriptEnabled(true);
        // 设置缓存
        getSettings().setAppCacheEnabled(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setDatabaseEnabled(true);
        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // The app cache has no size limit, and the app cache and databases share the application
        // cache directory.
        getSettings().setAppCacheMaxSize(Long.MAX_VALUE);
        String appCachePath = mContext.getApplicationContext().getCacheDir()
                .getAbsolutePath();
        getSettings().setAppCachePath(appCachePath);
        getSettings().setDatabasePath(appCachePath);
        // 其他细节操作
        getSettings().setAllowFileAccess(true);
        // Plain file access is allowed, but scripts in file URLs cannot read other files or other
        // origins.
        getSettings().setAllowFileAccessFromFileURLs(false);
        getSettings().setAllowUniversalAccessFromFileURLs(false);
        getSettings().setAllowContentAccess(true);
    }

    private void setWebViewClient() {
        this.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Pay-scheme links are opened by an external app, and the hosting Activity
                // finishes. If the availability check fails, a toast is shown and the Activity
                // finishes. If an exception occurs, only the toast is shown and the Activity stays
                // open.
                if (url.startsWith("weixin://wap/pay?")) {
                    try {
                        if (Utils.isWeixinAvailable(mActivity)) {
                            EventBus.getDefault().post(new EventParam(EventParam.EventType.HideSoftKeyboard, null));
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            Uri content_url = Uri.parse(url);
                            intent.setData(content_url);
                            mActivity.startActivity(intent);
                            mActivity.finish();
                        } else {
                            Toast.makeText(mActivity, "未检测到微信客户端，请安装后重试", Toast.LENGTH_SHORT).show();
                            mActivity.finish();
                        }
                    } catch (Exception e) {
                        Toast.makeText(mActivity, "未检测到微信客户端，请安装后重试", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                } else if (url.startsWith("http") || url.startsWith("https")) {
                    PayTask task = new PayTask(mActivity);
                    // The result callback is empty, so a payment outcome is seen only through the
                    // Activity finishing when PayTask takes the URL.
                    boolean isIntercepted = task.payInterceptorWithUrl(url, false, new H5PayCallback() {
                        @Override
                        public void onPayResult(final H5PayResultModel result) {
                        }
                    });
                    if (isIntercepted) {
                        mActivity.finish();
                    } else {
                        Map<String, String> header = new HashMap<>();
                        // The header is rebuilt for every navigation, and the page is reloaded
                        // through loadUrl rather than left to the default loader.
                        header.put("Referer", BuildConfig.UrlHeadersReferer);
                        webView.loadUrl(url, header);
                    }
                    return true;
                }
                // Every other scheme is consumed without being loaded.
                return true;
            }
        });
    }
}
