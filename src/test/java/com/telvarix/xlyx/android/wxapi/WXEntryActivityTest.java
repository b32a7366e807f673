package com.telvarix.xlyx.android.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.elvano.sdk.platform.config.ConfigManager;
import com.elvano.sdk.platform.module.base.response.InitConfig;
import com.pritario.h5game.activity.MainActivity;
import com.pritario.h5game.x5WebView.BaseJsObject;
import com.pritario.h5game.x5WebView.DefaultX5WebView;

import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * WXEntryActivity started as WeChat starts it, with the sign-in response in its intent.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /**
     * With errCode null, no response extras are added, so handleIntent finds nothing to read and
     * returns false. With any number, the intent carries auth code C0DE and state login.
     */
    private static Intent fromWeChat(boolean wxFlag, Integer errCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class);
        intent.putExtra("wxFlag", wxFlag);
        if (errCode != null) {
            intent.putExtra("errCode", errCode);
            intent.putExtra("code", "C0DE");
            intent.putExtra("state", "login");
        }
        return intent;
    }

    private static WXEntryActivity start(Intent intent) {
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    private static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /**
     * Scans every SuperSDK log line written so far, so any earlier login in the same test also
     * counts.
     */
    private static boolean loginInvoked() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SuperSDK")) {
            if (item.msg.startsWith("invoke platform.login")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void weChatSignInEndsInPageLoginCallback() throws Exception {
        installWeChat();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ViewGroup content = main.get().findViewById(android.R.id.content);
        WebView gameView = (WebView) ((DefaultX5WebView) content.getChildAt(0)).getView();
        BaseJsObject nativeBridge = (BaseJsObject) shadowOf(gameView).getJavascriptInterface("Native");
        nativeBridge.initSDK(null, "onInit");
        nativeBridge.loginSDK(null, "onLogin");
        shadowOf(Looper.getMainLooper()).idle();

        WXEntryActivity entry = start(fromWeChat(true, 0));
        assertTrue(entry.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        String url = shadowOf(gameView).getLastLoadedUrl();
        assertTrue(url, url.startsWith("javascript:onLogin("));
        // The argument after onLogin( is a quoted JSON string. JSONTokener.nextValue unquotes it
        // into the inner result text before the prefix check.
        String result = (String) new JSONTokener(url.substring("javascript:onLogin(".length())).nextValue();
        assertTrue(result, result.startsWith("{\"ret\":1,\"userId\":\"wx_C0DE\""));
        // Takes the main activity through pause, stop and destroy so that it does not stay running
        // after this test.
        main.pause().stop().destroy();
    }

    @Test
    public void missingConfigOrAppIdToastsAndFinishes() {
        // Without any init config, the expected outcome is the first toast and an activity that
        // finishes at once.
        ConfigManager.getInstance().setInitConfig(null);
        assertTrue(start(fromWeChat(true, 0)).isFinishing());
        assertEquals("获取微信配置失败", ShadowToast.getTextOfLatestToast());

        // An empty JSON config has no app_id, which the test expects to cause the second,
        // different toast.
        ConfigManager.getInstance().setInitConfig(new InitConfig("{}"));
        assertTrue(start(fromWeChat(true, 0)).isFinishing());
        assertEquals("获取微信参数失败", ShadowToast.getTextOfLatestToast());

        // Resetting the toasts makes the null check below prove that a start without wxFlag shows
        // no toast at all.
        ShadowToast.reset();
        assertTrue(start(fromWeChat(false, 0)).isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(loginInvoked());
    }

    @Test
    public void weChatNotInstalledToastsAndFinishes() {
        ConfigManager.getInstance().setInitConfig(new InitConfig("{\"app_id\":\"wx1\"}"));
        // Without installWeChat the package check fails, so the test expects the not-installed
        // toast.
        assertTrue(start(fromWeChat(true, null)).isFinishing());
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedSignInDoesNotLogIn() {
        installWeChat();
        ConfigManager.getInstance().setInitConfig(new InitConfig("{\"app_id\":\"wx1\"}"));
        // -2 is a non-zero errCode, not ERR_OK, so the sign-in response must not lead to
        // platform.login.
        assertTrue(start(fromWeChat(true, -2)).isFinishing());
        assertFalse(loginInvoked());
    }

    @Test
    public void finishesOnFirstResumeWithoutWxFlagElseAfterDelay() {
        installWeChat();
        ConfigManager.getInstance().setInitConfig(new InitConfig("{\"app_id\":\"wx1\"}"));
        // With wxFlag false, the activity is expected to finish during setup, which includes its
        // first resume.
        assertTrue(start(fromWeChat(false, null)).isFinishing());

        WXEntryActivity waiting = start(fromWeChat(true, null));
        assertFalse(waiting.isFinishing());
        // With wxFlag true and no response, the activity stays open until 300 ms of main-looper
        // time have passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(waiting.isFinishing());
    }
}
