/*
 * Starts MainActivity under Robolectric for each test and drives the page bridge directly. Each
 * test then checks what came back: the last javascript: URL loaded into the game view, log lines
 * from the SDK layers, toasts, dialogs, started intents or preferences. Pay-page tests build
 * PayActivity from the intent that MainActivity started. Helpers idle the main looper before
 * reading results, because event delivery and page calls are posted there.
 */
package com.pritario.h5game.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import com.brasatix.xingjia.BuildConfig;
import com.pritario.h5game.sdk.LoginXJ;
import com.pritario.h5game.x5WebView.BaseJsObject;
import com.pritario.h5game.x5WebView.DefaultX5WebView;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.security.Permission;

/**
 * Each job as the page starts it: through the "Native" bridge that MainActivity's game view
 * registered, reading what the page gets back.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    /**
     * This is null unless a test opens the pay page; stop() destroys it first when it is set.
     */
    private ActivityController<PayActivity> payController;
    private MainActivity activity;
    /**
     * The WebView inside the game page's DefaultX5WebView, where loaded URLs and the bridge are
     * read.
     */
    private WebView gameView;
    private BaseJsObject nativeBridge;

    @Before
    public void start() {
        // LoginXJ is a process-wide singleton: each test starts the app afresh
        ReflectionHelpers.setStaticField(LoginXJ.class, "ins", null);
        // A fixed ANDROID_ID makes every value derived from the device predictable: the tests
        // expect "guest_a1b2c3d4", "yz_a1b2c3d4" and the bare id as IMEI.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        // setup runs create, start and resume, so the page is already loaded and the lifecycle
        // already forwarded.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        gameView = innerView(activity);
        // The object the activity registered under "Native"; tests call its methods as the page
        // would.
        nativeBridge = (BaseJsObject) shadowOf(gameView).getJavascriptInterface("Native");
    }

    @After
    public void stop() {
        if (payController != null) {
            payController.destroy();
        }
        // Takes the game activity through pause and stop to destroy, where it unsubscribes from
        // the process-wide EventBus, so no activity from one test receives the next test's events.
        controller.pause().stop().destroy();
    }

    private static WebView innerView(android.app.Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The content's first child is the DefaultX5WebView, and getView returns the platform
        // WebView it holds.
        return (WebView) ((DefaultX5WebView) content.getChildAt(0)).getView();
    }

    private static String page(WebView view) {
        // Posted main-looper work runs first. Only the most recent URL is returned, so an earlier
        // answer is lost once another loads, which is why tests read between bridge calls.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(view).getLastLoadedUrl();
    }

    private String page() {
        return page(gameView);
    }

    /** The string argument of the page call javascript:name("text"), read as one literal. */
    private String pageString(String function) throws Exception {
        String url = page();
        String prefix = "javascript:" + function + "(";
        // The URL must be exactly the call with one argument, for example
        // javascript:DataCallBack("12").
        assertTrue(url, url.startsWith(prefix) && url.endsWith(")"));
        // JSONTokener reads the argument as a JSON string literal and undoes its escapes. The cast
        // fails with ClassCastException if the page was given a number or an object instead.
        JSONTokener literal = new JSONTokener(url.substring(prefix.length(), url.length() - 1));
        String argument = (String) literal.nextValue();
        // more() being false proves that nothing follows the single literal, so a second argument
        // fails the test.
        assertFalse(url, literal.more());
        return argument;
    }

    /** The JSON argument of the page call javascript:name("json"). */
    private JSONObject pageArgument(String function) throws Exception {
        return new JSONObject(pageString(function));
    }

    private static boolean logged(String tag, String text) {
        // Substring match on every entry logged under the tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registers the package name so Utils.isWeixinAvailable finds its package info and answers
        // true.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** Turns System.exit into a SecurityException for the length of one call. */
    private static void assertExits(org.junit.function.ThrowingRunnable run) {
        // Allows every permission except exit, so only System.exit is stopped.
        SecurityManager exitTrap = new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        };
        System.setSecurityManager(exitTrap);
        try {
            Throwable thrown = assertThrows(Throwable.class, run);
            // The exit may surface wrapped, for example by the looper running the posted work, so
            // the cause chain is walked down to the SecurityException.
            while (!(thrown instanceof SecurityException) && thrown.getCause() != null) {
                thrown = thrown.getCause();
            }
            // The exit status must be 0. If no SecurityException is in the chain, the innermost
            // cause's message is compared instead and normally fails.
            assertEquals("exit 0", thrown.getMessage());
        } finally {
            // Restored in finally, so a failed assertion does not leave exits disabled for later
            // tests.
            System.setSecurityManager(null);
        }
    }

    private PayActivity openPayPage(String url) {
        nativeBridge.aliPay(url);
        // aliPay must start PayActivity; building it from that very intent carries the url extra
        // across.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), started.getComponent().getClassName());
        payController = Robolectric.buildActivity(PayActivity.class, started).setup();
        return payController.get();
    }

    /** Hands a link to the pay page's web view client, as the page's navigation does. */
    private static boolean follow(PayActivity payPage, String url) {
        WebView view = innerView(payPage);
        // Calls the client's shouldOverrideUrlLoading directly; a true result means the pay page
        // handled the link itself.
        return shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url);
    }

    @Test
    public void startLoadsGamePageWithBridgeAndForwardsLifecycle() {
        // The game page is loaded from BuildConfig.URL with the configured Referer, and onStart
        // and onResume have already reached the SDK log.
        assertEquals(BuildConfig.URL, page());
        assertEquals(BuildConfig.UrlHeadersReferer, shadowOf(gameView).getLastAdditionalHttpHeaders().get("Referer"));
        assertNotNull(nativeBridge);
        assertTrue(logged("SuperSDK", "lifecycle onStart"));
        assertTrue(logged("SuperSDK", "lifecycle onResume"));
        controller.pause();
        assertTrue(logged("SuperSDK", "lifecycle onPause"));
        // The activity is resumed again so that stop()'s pause starts from a resumed activity.
        controller.resume();
    }

    @Test
    public void initSdkAnswersPageAndTracksAdOpen() throws Exception {
        // The null first argument and the name "onInit" mirror the page's own call, and the answer
        // must go to that name.
        nativeBridge.initSDK(null, "onInit");
        assertEquals(1, pageArgument("onInit").getInt("ret"));
        assertTrue(logged("SuperSDK", "invoke advert.track {event_id=ad_open}"));
    }

    @Test
    public void failedInitShowsDialogWhoseButtonEndsProcess() {
        // A code of 0 is a failed init, which must raise the alert read below.
        LoginXJ.getInstance().initSDKCallBack("{\"code\":0,\"msg\":\"down\"}");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("SDK初始化失败,请重启游戏", shadowOf(dialog).getMessage().toString());
        // The positive button's work runs when the looper idles, and it must end with
        // System.exit(0).
        assertExits(() -> {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        });
    }

    @Test
    public void loginAnswersUserAndTokenFromTicket() throws Exception {
        nativeBridge.initSDK(null, "onInit");
        nativeBridge.loginSDK(null, "onLogin");
        JSONObject result = pageArgument("onLogin");
        assertEquals(1, result.getInt("ret"));
        assertEquals("guest_a1b2c3d4", result.getString("userId"));
        // The token is Base64 of a JSON ticket whose osdk_user_id repeats the userId.
        String ticket = new String(Base64.decode(result.getString("token"), Base64.DEFAULT), "UTF-8");
        assertEquals("guest_a1b2c3d4", new JSONObject(ticket).getString("osdk_user_id"));
    }

    @Test
    public void logoutAnswersPage() throws Exception {
        nativeBridge.initSDK(null, "onInit");
        nativeBridge.logout();
        assertEquals("{\"ret\":1}", pageString("LogoutCallBack"));
    }

    @Test
    public void loginIgnoredAfterLogoutUntilFailedLoginRetriesAfterTwoSeconds() throws Exception {
        nativeBridge.initSDK(null, "onInit");
        nativeBridge.loginSDK(null, "onLogin");
        page();
        nativeBridge.logout();
        page();
        nativeBridge.loginSDK(null, "onLoginAgain");
        // The second login gets no answer: the last page call is still the logout one.
        assertEquals("{\"ret\":1}", pageString("LogoutCallBack"));

        long failedAt = System.currentTimeMillis();
        // A failed login answer with code 0 makes LoginXJ retry. The retry must answer the first
        // name, onLogin, not the ignored onLoginAgain, and only after at least 2000 ms.
        LoginXJ.getInstance().loginCallBack("{\"code\":0,\"msg\":\"busy\"}");
        // Polls real time for up to six seconds, idling the looper through page() each round.
        while (!page().startsWith("javascript:onLogin(") && System.currentTimeMillis() - failedAt < 6000) {
            Thread.sleep(50);
        }
        assertTrue(System.currentTimeMillis() - failedAt >= 2000);
        assertEquals(1, pageArgument("onLogin").getInt("ret"));

        // After the successful retry, login answers again under the newly given name.
        nativeBridge.loginSDK(null, "onLoginAgain");
        assertEquals(1, pageArgument("onLoginAgain").getInt("ret"));
    }

    @Test
    public void exitCodeOneEndsProcess() {
        nativeBridge.initSDK(null, "onInit");
        page();
        // After init, exitGameSDK must end the process once the posted work runs on the looper.
        nativeBridge.exitGameSDK();
        assertExits(() -> shadowOf(Looper.getMainLooper()).idle());
    }

    @Test
    public void roleReportsSendStringFieldsAndBadJsonIsCaught() {
        // One createRoleSDK call must produce three SDK calls: enterGame and createRole with the
        // parsed fields, then openHomePage.
        nativeBridge.createRoleSDK("{\"roleLevel\":5}");
        assertTrue(logged("SuperSDK", "invoke platform.enterGame {roleLevel=5}"));
        assertTrue(logged("SuperSDK", "invoke platform.createRole {roleLevel=5}"));
        assertTrue(logged("SuperSDK", "invoke platform.openHomePage"));
        nativeBridge.uploadRoleSDK("{\"roleId\":7}");
        assertTrue(logged("SuperSDK", "invoke platform.enterGame {roleId=7}"));
        nativeBridge.roleUpLevelSDK("{\"roleLevel\":6}");
        assertTrue(logged("SuperSDK", "invoke platform.levelUp {roleLevel=6}"));
        // bad JSON is caught inside the bridge
        nativeBridge.createRoleSDK("not json");
    }

    @Test
    public void platformPagesReachSdk() {
        nativeBridge.loginPageSDK();
        nativeBridge.gotoHomePage();
        nativeBridge.onlineFourm();
        nativeBridge.onlineUserCenter();
        nativeBridge.onlineService();
        nativeBridge.openPrivacy();
        nativeBridge.openUserService();
        nativeBridge.showGuestRealNameView();
        // Each entry must follow "invoke platform." in the SDK log, and the real-name view passes
        // isClosed=2.
        for (String call : new String[] {"openLoginPage", "openHomePage", "openForum", "openUserCenter",
                "openCustomerService", "KGOpenPrivacy", "KGOpenUserService", "showGuestRealNameView {isClosed=2}"}) {
            assertTrue(call, logged("SuperSDK", "invoke platform." + call));
        }
    }

    @Test
    public void platformChecksAnswerOne() throws Exception {
        // Each availability check answers "1" to its own fixed page function.
        nativeBridge.isOpenOnlineFourm();
        assertEquals("1", pageString("OnlineForum"));
        nativeBridge.isOpenOnlineUserCenter();
        assertEquals("1", pageString("OnlineUserCenter"));
        nativeBridge.isOpenOnlineService();
        assertEquals("1", pageString("OnlineService"));
    }

    @Test
    public void rechargePaysWithStringFieldsAndLogsOrderAndResult() {
        nativeBridge.initSDK(null, "onInit");
        // The pay call carries the parsed fields; LoginXJ then logs both a created order and a
        // failed result with code 0.
        nativeBridge.showRecharge("{\"amount\":6}");
        page();
        assertTrue(logged("SuperSDK", "invoke platform.pay {amount=6}"));
        assertTrue(logged("LoginXJ", "payOrderId success: "));
        assertTrue(logged("LoginXJ", "pay failed: 0, unpaid"));
    }

    @Test
    public void showTipToasts() {
        nativeBridge.showTip("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedDataComesBackAndAbsentKeyIsEmpty() throws Exception {
        nativeBridge.saveData("level", "12");
        nativeBridge.getData("level");
        assertEquals("12", pageString("DataCallBack"));
        nativeBridge.getData("absent");
        assertEquals("", pageString("DataCallBack"));
        // quotes in the value reach the page as they were saved
        nativeBridge.saveData("name", "it's \"me\"");
        nativeBridge.getData("name");
        assertEquals("it's \"me\"", pageString("DataCallBack"));
    }

    @Test
    public void devInfoAnswersEveryField() throws Exception {
        // Makes CheckSimulator match on hardware, so the simulator field is exactly
        // "hardware:ranchu".
        ShadowBuild.setHardware("ranchu");
        nativeBridge.initSDK(null, "onInit");
        page();
        nativeBridge.initDevInfo();
        JSONObject info = pageArgument("DevInfoCallBack");
        assertEquals(1, info.getInt("ret"));
        assertEquals(Build.MODEL, info.getString("model"));
        // area must copy country; language and CTZ are only checked for presence below.
        assertEquals(info.getString("country"), info.getString("area"));
        assertEquals("micro", info.getString("multiScreenType"));
        assertEquals("a1b2c3d4", info.getString("IMEI"));
        assertEquals("yz_a1b2c3d4", info.getString("yz_device_id"));
        assertEquals("hardware:ranchu", info.getString("simulator"));
        for (String key : new String[] {"language", "CTZ"}) {
            assertTrue(key, info.has(key));
        }
    }

    @Test
    public void opIdAnswersPage() throws Exception {
        nativeBridge.getOpId();
        assertEquals("{\"opId\":\"10001\"}", pageString("GetOpId"));
    }

    @Test
    public void handleAdTracksEveryKeyAsString() {
        // Every key is tracked, with the number 3 arriving as value=3.
        nativeBridge.handleAD("{\"event_id\":\"pay\",\"value\":3}");
        assertTrue(logged("SuperSDK", "event_id=pay"));
        assertTrue(logged("SuperSDK", "value=3"));
    }

    @Test
    public void loginAndPaymentReports() {
        nativeBridge.login("any");
        assertTrue(logged("GameReportHelper", "login account true"));
        nativeBridge.paymentSuccess("{\"amount\":6,\"goods\":\"gem\",\"success\":true}");
        assertTrue(logged("GameReportHelper", "purchase"));
        assertTrue(logged("GDTAction", "PURCHASE"));
        // An amount of 6 must appear as 600, a hundredfold, in the GDTAction entry, and as 6.0 for
        // TurboAgent.
        assertTrue(logged("GDTAction", "\"value\":600"));
        assertTrue(logged("TurboAgent", "pay 6.0"));
    }

    @Test
    public void payPageLoadsUrlWithRefererAndClosesOnClosePayPage() {
        // callApp only starts an activity carrying the URL as its "url" extra; the pay page itself
        // is then opened through aliPay.
        nativeBridge.callApp("https://pay.example/app", "wx");
        assertEquals("https://pay.example/app", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        PayActivity payPage = openPayPage("https://pay.example/order");
        WebView payView = innerView(payPage);
        assertEquals("https://pay.example/order", page(payView));
        assertEquals(BuildConfig.UrlHeadersReferer, shadowOf(payView).getLastAdditionalHttpHeaders().get("Referer"));
        ((BaseJsObject) shadowOf(payView).getJavascriptInterface("Native")).closePayPage();
        // The close takes effect only once posted main-looper work runs.
        page(payView);
        assertTrue(payPage.isFinishing());
    }

    @Test
    public void payPageLinksLoadWithRefererOrGoToAlipay() {
        PayActivity payPage = openPayPage("https://pay.example/order");
        WebView payView = innerView(payPage);
        // An ordinary link is loaded in the same view with the Referer and the page stays open,
        // while the cashier link further down finishes the page.
        assertTrue(follow(payPage, "https://pay.example/next"));
        assertEquals("https://pay.example/next", page(payView));
        assertEquals(BuildConfig.UrlHeadersReferer, shadowOf(payView).getLastAdditionalHttpHeaders().get("Referer"));
        assertFalse(payPage.isFinishing());
        assertTrue(follow(payPage, "https://mclient.alipay.com/cashier/mobilepay.htm?x=1"));
        assertTrue(payPage.isFinishing());
    }

    @Test
    public void weixinPayOpensWeChatAndHidesKeyboard() {
        installWeChat();
        PayActivity payPage = openPayPage("https://pay.example/order");
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(activity.getWindow().getDecorView(), 0);
        // With the package installed, a weixin: link starts an activity for that URI and finishes
        // the pay page. The keyboard shown above is hidden once the looper idles.
        assertTrue(follow(payPage, "weixin://wap/pay?prepayid=1"));
        assertEquals("weixin://wap/pay?prepayid=1", shadowOf(payPage).getNextStartedActivity().getDataString());
        assertTrue(payPage.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void weixinPayWithoutWeChatToastsAndCloses() {
        PayActivity payPage = openPayPage("https://pay.example/order");
        // Without the package, the link only shows a toast and closes the page; no activity is
        // started.
        assertTrue(follow(payPage, "weixin://wap/pay?prepayid=1"));
        assertEquals("未检测到微信客户端，请安装后重试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(payPage).getNextStartedActivity());
        assertTrue(payPage.isFinishing());
    }

    @Test
    public void sendSmsAndGetTelOpenTheirScreens() {
        // Both calls go through EventParam to MainActivity.onEvent, so page() must idle the looper
        // before the intents exist.
        nativeBridge.sendSMS("10086", "hi");
        page();
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:10086", sms.getDataString());
        assertEquals("hi", sms.getStringExtra("sms_body"));
        nativeBridge.getTel("10010");
        page();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10010", dial.getDataString());
    }

    @Test
    public void captureScreenSavesToGalleryOnlyWhenAsked() {
        nativeBridge.captureScreen("false", "skipped");
        page();
        // A "false" request must show nothing, which is proved by the absence of any toast.
        assertNull(ShadowToast.getTextOfLatestToast());
        nativeBridge.captureScreen("true", "saved");
        page();
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
        // The screenshot must be the first insert into the external images collection.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getUri());
    }

    @Test
    public void openPageStartsView() {
        nativeBridge.openPage("https://news.example/");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://news.example/", view.getDataString());
        // only apps that take links from web pages may open it
        assertTrue(view.hasCategory(Intent.CATEGORY_BROWSABLE));
    }

    @Test
    public void closeWebViewCacheSetsForceFlag() {
        nativeBridge.closeWebViewCache("true");
        // Only the text "true" turns the force flag on; "no" turns it off.
        assertTrue(logged("WebViewCacheInterceptor", "force true"));
        nativeBridge.closeWebViewCache("no");
        assertTrue(logged("WebViewCacheInterceptor", "force false"));
    }

    @Test
    public void layoutListenerFitsGameViewToVisibleFrameWhileKeyboardShows() {
        nativeBridge.openAddLayoutListener();
        page();
        View decor = activity.getWindow().getDecorView();
        // The listener changes the height of the DefaultX5WebView, which is the parent of the
        // inner WebView.
        View gameLayout = (View) gameView.getParent();
        int screenHeight = decor.getHeight();
        // Robolectric's visible frame is the display: the keyboard takes the lower half of it
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(screenHeight / 2);
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        // With the display halved, the lower half counts as hidden. Half the height exceeds a
        // quarter, so the view takes the visible frame height: a screen of 800 gives 400.
        assertEquals(screenHeight / 2, gameLayout.getLayoutParams().height);
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(screenHeight);
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        // With the full display back nothing is hidden, so the height returns to MATCH_PARENT.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, gameLayout.getLayoutParams().height);
    }
}
