/*
 * Opens a second web view on the URL from the "url" extra, sending the same Referer header as the
 * game page. It finishes when an EventParam of type FinishActivity arrives on the main thread;
 * MainActivity, subscribed to the same events, has no case for that type.
 */
package com.pritario.h5game.activity;

import android.app.Activity;
import android.os.Bundle;

import com.brasatix.xingjia.BuildConfig;
import com.pritario.h5game.common.EventParam;
import com.pritario.h5game.x5WebView.DefaultX5WebView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The pay page: loads the "url" extra; the page's closePayPage closes it.
 */
public class PayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DefaultX5WebView webView = new DefaultX5WebView(this);
        setContentView(webView);
        EventBus.getDefault().register(this);
        Map<String, String> header = new HashMap<>();
        header.put("Referer", BuildConfig.UrlHeadersReferer);
        webView.loadUrl(getIntent().getStringExtra("url"), header);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventParam event) {
        if (event.getType() == EventParam.EventType.FinishActivity) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering keeps a finished pay page from receiving later events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
