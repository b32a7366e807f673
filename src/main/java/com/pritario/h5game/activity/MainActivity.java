/*
 * Hosts the game page and relays results back to it. onCreate registers this activity with LoginXJ
 * and DevInfo, stores the init config, loads the game URL with a Referer header and subscribes to
 * EventBus. Results arrive as EventParam events on the main thread. onEvent either turns each one
 * into a call of a page function or carries out a native action: an SMS or dial screen, a
 * screenshot, hiding the keyboard, or a layout listener. Types without a case do nothing. The
 * remaining lifecycle callbacks, activity results, saved state and configuration changes are
 * passed on to LoginXJ, and onResume hands it this game view again.
 */
package com.pritario.h5game.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.brasatix.xingjia.BuildConfig;
import com.brasatix.xingjia.R;
import com.elvano.sdk.platform.config.ConfigManager;
import com.elvano.sdk.platform.module.base.response.InitConfig;
import com.pritario.h5game.common.EventParam;
import com.pritario.h5game.sdk.DevInfo;
import com.pritario.h5game.sdk.LoginXJ;
import com.pritario.h5game.x5WebView.DefaultX5WebView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The start: shows the game page in a DefaultX5WebView, whose "Native" bridge reaches LoginXJ, and
 * hands the EventParam results back to the page.
 */
public class MainActivity extends Activity {
    private final LoginXJ login = LoginXJ.getInstance();
    private DefaultX5WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both singletons receive this activity before the page is loaded, so bridge calls coming
        // from the page find it already set.
        login.setActivity(this);
        DevInfo.getInstance().setActivity(this);
        ConfigManager.getInstance().setInitConfig(new InitConfig(getString(R.string.wx_init_config)));
        webView = new DefaultX5WebView(this);
        setContentView(webView);
        // The subscription is made before the page loads; a plain EventBus post that has no
        // subscriber is dropped.
        EventBus.getDefault().register(this);
        Map<String, String> header = new HashMap<>();
        header.put("Referer", BuildConfig.UrlHeadersReferer);
        webView.loadUrl(BuildConfig.URL, header);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventParam event) {
        // This stays null for the cases that act natively, so only events meant for the page reach
        // commonToCallJS below.
        String pageFunction = null;
        switch (event.getType()) {
            case EventParam.EventType.InitCallBack:
                // Init and login answers go to the function names the page supplied, so
                // initSDK(null, "onInit") yields javascript:onInit(...); every other answer uses a
                // fixed name.
                pageFunction = login.initFunCallName;
                break;
            case EventParam.EventType.LoginCallBack:
                pageFunction = login.loginFunCallName;
                break;
            case EventParam.EventType.LogoutCallBack:
                pageFunction = "LogoutCallBack";
                break;
            case EventParam.EventType.DevInfoCallBack:
                pageFunction = "DevInfoCallBack";
                break;
            case EventParam.EventType.DataCallBack:
                pageFunction = "DataCallBack";
                break;
            case EventParam.EventType.GetOpId:
                pageFunction = "GetOpId";
                break;
            case EventParam.EventType.OnlineService:
                pageFunction = "OnlineService";
                break;
            case EventParam.EventType.OnlineForum:
                pageFunction = "OnlineForum";
                break;
            case EventParam.EventType.OnlineUserCenter:
                pageFunction = "OnlineUserCenter";
                break;
            case EventParam.EventType.SendSMS:
                // getArgs holds the number and getArgs2 the body, each turned into text, so a null
                // body is sent as "null".
                Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + event.getArgs()));
                sms.putExtra("sms_body", String.valueOf(event.getArgs2()));
                startActivity(sms);
                break;
            case EventParam.EventType.GetTel:
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + event.getArgs())));
                break;
            case EventParam.EventType.CaptureScreen:
                // Only the exact lowercase text "true" captures; "false", "TRUE" or null do
                // nothing.
                if ("true".equals(event.getArgs())) {
                    captureScreen(String.valueOf(event.getArgs2()));
                }
                break;
            case EventParam.EventType.HideSoftKeyboard:
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(webView.getWindowToken(), 0);
                break;
            case EventParam.EventType.OpenAddLayoutListener:
                // Each event of this type registers one more listener on the decor view.
                addLayoutListener();
                break;
        }
        if (pageFunction != null) {
            // String.valueOf passes a null argument to the page as the text "null".
            login.commonToCallJS(pageFunction, String.valueOf(event.getArgs()));
        }
    }

    //截屏保存到相册
    private void captureScreen(String msg) {
        // The bitmap takes the web view's current size. At zero width or height
        // Bitmap.createBitmap throws IllegalArgumentException, as it would before the first
        // layout.
        Bitmap bitmap = Bitmap.createBitmap(webView.getWidth(), webView.getHeight(), Bitmap.Config.ARGB_8888);
        webView.draw(new Canvas(bitmap));
        // The image is saved to the shared image collection with a timestamped title and msg as
        // its description, and the same msg is then toasted.
        MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "screenshot_" + System.currentTimeMillis(), msg);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    //软键盘弹出时游戏页缩到可见区域
    private void addLayoutListener() {
        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect frame = new Rect();
                decorView.getWindowVisibleDisplayFrame(frame);
                int screenHeight = decorView.getRootView().getHeight();
                // The keyboard counts as shown when more than a quarter of the root height lies
                // below the visible frame. With a root of 2000 and a frame bottom of 1200, 800 >
                // 500, so the view takes the frame's height, which is 1200 when the frame starts
                // at the top.
                boolean keyboardShown = screenHeight - frame.bottom > screenHeight / 4;
                int height = keyboardShown ? frame.height() : ViewGroup.LayoutParams.MATCH_PARENT;
                ViewGroup.LayoutParams params = webView.getLayoutParams();
                // Only a changed height triggers requestLayout. Every layout fires this listener
                // again, so an unconditional request would keep relayouting.
                if (params.height != height) {
                    params.height = height;
                    webView.requestLayout();
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each lifecycle callback below hands on to LoginXJ after the framework's own handling;
        // only onDestroy does its work before super.
        login.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the pay page's web view took over LoginXJ's page while it was open
        login.setWebView(webView);
        login.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        login.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        login.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        login.onRestart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        login.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        login.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        login.onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        login.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing first means no EventParam reaches this activity while LoginXJ and the
        // framework tear it down.
        EventBus.getDefault().unregister(this);
        login.onDestroy();
        super.onDestroy();
    }
}
