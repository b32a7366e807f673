/*
 * Wraps SuperSDK's platform module for the game: login, logout, role reporting, forum, user centre
 * and customer service pages, local data storage, and forwarding of Activity lifecycle calls.
 * initSDK registers mListener with SuperSDK, and later SDK results come back through that
 * listener. The listener routes init, login and logout results to handler methods that post
 * EventParam events on the default EventBus instead of returning values. Shared state on the
 * singleton is the activity, the WebView, the login token and user id, and the isLogout flag that
 * gates loginSDK. setActivity should precede initSDK, and setWebView must precede commonToCallJS.
 */
package com.pritario.h5game.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.pritario.h5game.common.EventParam;
import com.pritario.h5game.utils.Utils;
import com.supersdk.framework.util.StringUtil;
import com.supersdk.openapi.OnSuperSDKListener;
import com.supersdk.openapi.SuperSDK;
import com.tencent.smtt.sdk.WebView;
import com.elvano.android.framework.JsonUtils;
import com.brasatix.xingjia.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginXJ {
    static final String TAG = "LoginXJ";
    static LoginXJ ins;

    /**
     * Both are set from outside before use; the activity is used for SDK init, dialogs, toasts and
     * storage.
     */
    Activity activity = null;
    WebView webView = null;

    String mToken = "";
    String mUserId = "";

    /**
     * Callback names handed in by initSDK and loginSDK are kept here; commonToCallJS takes its
     * function name as a parameter instead of reading these.
     */
    public String initFunCallName = "";
    public String loginFunCallName = "";
    public String buyFunCallName = "";
    private boolean isLogout = false;

    public static LoginXJ getInstance() {
        if (ins == null) {
            ins = new LoginXJ();
        }
        return ins;
    }

    /**
     * Dispatches on the module and function names of each SDK result. The init, login and logout
     * branches call the handlers on the static ins instance, so getInstance must have created it
     * before the first result arrives.
     */
    private OnSuperSDKListener mListener = new OnSuperSDKListener() {
        @Override
        public void onSuperSDK(String moduleName, String funcName, String result) {
            Log.d("TAG", "moduleName：" + moduleName + "\nfuncName：" + funcName + "\nresult：" + result);

            if ("platform".equals(moduleName) && "init".equals(funcName)) {
                ins.initSDKCallBack(result);
            }
            else if ("platform".equals(moduleName) && "login".equals(funcName)) {
                ins.loginCallBack(result);
            }
            else if ("platform".equals(moduleName) && "logout".equals(funcName)) {
                ins.logoutCallBack(result);
            }
            else if ("platform".equals(moduleName) && "exit".equals(funcName)) {
                com.elvano.android.framework.json.JSONObject jsonObject = JsonUtils.parseObject(result);
                int code = jsonObject.getIntValue("code");
                // A code of 1 means the player confirmed leaving, and the whole process is ended
                // at once; any other code only logs the cancellation.
                if (1 == code) {
                    Log.d("supersdk", "退出确认，游戏需把自己关闭");
                    System.exit(0); // 直接关闭进程
                } else {
                    Log.d("supersdk", "退出取消：" + code + ", " + jsonObject.getString("msg"));
                }
            }
            else if ("platform".equals(moduleName) && "payOrderId".equals(funcName)) {
                com.elvano.android.framework.json.JSONObject jsonObject = JsonUtils.parseObject(result);
                String orderId = jsonObject.getString("data");
                Log.d(TAG, "payOrderId success: " + orderId);
            }
            else if ("platform".equals(moduleName) && "pay".equals(funcName)) {
                com.elvano.android.framework.json.JSONObject jsonObject = JsonUtils.parseObject(result);
                int code = jsonObject.getIntValue("code");
                // Payment success only logs and returns early; neither branch posts an event to
                // the game.
                if (1 == code) {
                    Log.d(TAG, "pay success");
                    return;
                }
                Log.d(TAG, "pay failed: " + code + ", " + jsonObject.getString("msg"));
            }
            else {
                Log.d("supersdk", "其他模块方法的监听结果");
            }
        }
    };

    /**
     * Parses the init result. On code 1 it posts InitCallBack with ret 1; on any other code it
     * shows a dialog, built on the stored activity, whose only button ends the process.
     */
    public void initSDKCallBack(String result) {
        com.elvano.android.framework.json.JSONObject jsonObject = JsonUtils.parseObject(result);
        int code = jsonObject.getIntValue("code");
        com.elvano.android.framework.json.JSONObject json = new com.elvano.android.framework.json.JSONObject();
        if (1 == code) {
            Log.d("supersdk", "初始化成功");
            // SDK init callback
            json.put("ret", 1);
            EventBus.getDefault().post(new EventParam(EventParam.EventType.InitCallBack, json));

        } else {
            Log.d("supersdk", "初始化失败，请重启游戏："
                    + code + ", " + jsonObject.getString("msg"));
            new AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog_Alert)
                    .setTitle("提示")
                    .setMessage("SDK初始化失败,请重启游戏")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            System.exit(0);
                        }
                    }).show();
        }
    }

    //统一回调接口
    public  void commonToCallJS(String funcCallName,String strJson) {
        // Calls funcCallName in the page with strJson as a quoted and escaped string argument;
        // setWebView must have been called first.
        String url = "javascript:" + funcCallName + "(" + org.json.JSONObject.quote(strJson) + ")";
        webView.loadUrl(url);
    }

    /**
     * On success, the data object's osdk_ticket is kept as the token and also Base64-decoded into
     * JSON to read osdk_user_id, then LoginCallBack is posted with ret 1, userId and token. On any
     * other code the logout gate is cleared and a new login is scheduled, so each failed or
     * cancelled login result triggers another attempt 2 seconds later.
     */
    public void loginCallBack(String result) {
        com.elvano.android.framework.json.JSONObject jsonObject = JsonUtils.parseObject(result);
        int code = jsonObject.getIntValue("code");
        if (1 == code) {

            com.elvano.android.framework.json.JSONObject data = jsonObject.getJSONObject("data");
            String osdkTicket = data.getString("osdk_ticket");
            // Stored on the singleton so later calls see the current session token and user id.
            getInstance().mToken = osdkTicket;
            com.elvano.android.framework.json.JSONObject ticketJson = JsonUtils.parseObject(StringUtil.deBase64fromString(osdkTicket));
            String userId = ticketJson.getString("osdk_user_id");
            getInstance().mUserId = userId;
            Log.e(TAG,"uid="+userId);
            com.elvano.android.framework.json.JSONObject item = new com.elvano.android.framework.json.JSONObject();
            item.put("ret",1);
            item.put("userId",userId);
            item.put("token",osdkTicket);
            EventBus.getDefault().post(
                    new EventParam(EventParam.EventType.LoginCallBack,
                            item
                    )
            );
        } else {
            isLogout = false;
            System.out.println("reLogin");
            reLogin();
        }
    }

    /**
     * A successful logout sets isLogout, which makes loginSDK ignore requests until a failed login
     * result clears it again; a failed logout only logs.
     */
    public void logoutCallBack(String result) {
        com.elvano.android.framework.json.JSONObject jsonObject = JsonUtils.parseObject(result);
        int code = jsonObject.getIntValue("code");
        if (1 == code) {
            Log.d("supersdk", "注销成功，游戏重新返回登录页面");
            com.elvano.android.framework.json.JSONObject json = new com.elvano.android.framework.json.JSONObject();
            json.put("ret", 1);
            isLogout = true;
            EventBus.getDefault().post(new EventParam(EventParam.EventType.LogoutCallBack, json));
        }
        else {
            Log.d("supersdk", "注销失败：" + code + ", " + jsonObject.getString("msg"));
        }
    }

    public void setActivity(Activity _activity) {
        activity = _activity;
    }

    public void setWebView(WebView _webView) {
        webView = _webView;
    }

    /**
     * Returns 1 straight away; whether init worked is only known later, when the listener calls
     * initSDKCallBack. The callback name is only stored here.
     */
    public int initSDK(org.json.JSONObject token, String callback) {
        SuperSDK.init(activity, mListener);
        initFunCallName = callback;
        return 1;
    }

    //2秒后重新登录SDK
    public void reLogin(){
        // Runs on a separate thread so the 2000 ms wait does not block the caller; if the thread
        // is interrupted during the wait, the login is not sent.
        new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(2000);
                    SuperSDK.invoke("platform", "login", null);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    //登录SDK
    public void loginSDK(org.json.JSONObject token, String callback) {
        // Ignored while isLogout is true, so a login request after a successful logout does
        // nothing and the callback name is not updated.
        if (isLogout) return;
        loginFunCallName = callback;
        SuperSDK.invoke("platform", "login", null);
    }

    // 注销（切换账号）
    public void logout(){
        SuperSDK.invoke("platform", "logout", null);
    }

    //退出游戏SDK
    public void exitGameSDK(){
        SuperSDK.invoke("platform", "exit", null);
    }

    //创建角色SDK
    public void createRoleSDK(org.json.JSONObject strMap){
        // Sends enterGame before createRole with the same map, then opens the home page;
        // uploadRoleSDK sends only enterGame.
        Map<String,String> m = Utils.jsonToMap(strMap);
        Log.d("TAG", "createRoleSDK: "+m);
        SuperSDK.invoke("platform", "enterGame", m);
        SuperSDK.invoke("platform", "createRole", m);
        gotoHomePage();
    }

    //上传角色SDK
    public void uploadRoleSDK(org.json.JSONObject strMap){
        Map<String,String> m = Utils.jsonToMap(strMap);
        Log.d("TAG", "uploadRoleSDK: "+m);
        SuperSDK.invoke("platform", "enterGame", m);
        gotoHomePage();
    }

    public void roleUpLevelSDK(org.json.JSONObject strMap){
        Map<String,String> m = Utils.jsonToMap(strMap);
        SuperSDK.invoke("platform", "levelUp", m);
    }

    //登录页面
    public void loginPageSDK(){
        SuperSDK.invoke("platform", "openLoginPage", null);
    }

    //进入游戏页
    public void gotoHomePage(){
        SuperSDK.invoke("platform", "openHomePage", null);
    }

    //在线论坛
    public void isOpenOnlineFourm() {

        // The answer is posted, not returned, as an Integer 1 or 0 payload on an OnlineForum
        // event; the user centre and customer service checks below follow the same pattern.
        boolean isOpen = SuperSDK.invokeBool("platform", "hasForum", null);
        EventBus.getDefault().post(
                new EventParam(EventParam.EventType.OnlineForum,
                        //是否提供论坛
                        isOpen ? 1 : 0
                )
        );
    }

    public void onlineFourm() {
        SuperSDK.invoke("platform", "openForum", null);
    }


    //在线用户中心
    public void isOpenOnlineUserCenter() {

        boolean isOpen = SuperSDK.invokeBool("platform", "hasUserCenter", null);
        EventBus.getDefault().post(
                new EventParam(EventParam.EventType.OnlineUserCenter,
                        //是否提供用户中心
                        isOpen ? 1 : 0
                )
        );
    }

    //在线用户中心
    public void onlineUserCenter() {
        SuperSDK.invoke("platform", "openUserCenter", null);
    }


    //在线客服
    public void isOpenOnlineService() {

        boolean isOpen = SuperSDK.invokeBool("platform", "hasCustomerService", null);
        EventBus.getDefault().post(
                new EventParam(EventParam.EventType.OnlineService,
                        //是否提供客服
                        isOpen ? 1 : 0
                )
        );
    }

    //在线客服
    public void onlineService() {
        SuperSDK.invoke("platform", "openCustomerService", null);
    }


    /**
     * Sends the same exit request as exitGameSDK; the confirmation result is handled by the exit
     * branch of mListener.
     */
    public void exitGame(){
        SuperSDK.invoke("platform", "exit", null);
    }


    public void openPrivacy(){
        SuperSDK.invoke("platform", "KGOpenPrivacy", null);
    }

    public void openUserService(){
        SuperSDK.invoke("platform", "KGOpenUserService", null);
    }

    public void showTip(String content) {
        //提示内容
        Toast.makeText(activity, content, Toast.LENGTH_LONG).show();
    }
    //存储数据
    public void saveData(String key, String data) {
        // Persisted through Utils against the stored activity, so setActivity must have been
        // called; getData reads the same key back.
        Utils.saveData(activity, key, data);
    }
    //获取存储数据
    public void getData(String key) {
        // The stored value is delivered asynchronously as a DataCallBack event rather than
        // returned.
        String value = Utils.getData(activity, key);
        EventBus.getDefault().post(
                //存储数据回调
                new EventParam(EventParam.EventType.DataCallBack,
                        value
                )
        );
    }

    //生命周期------------------------------------------------
    public void onStart() {
        // Each lifecycle method below only forwards the matching Activity callback to SuperSDK's
        // lifecycle object.
        SuperSDK.lifecycle.onStart();
    }

    public void onResume() {
        SuperSDK.lifecycle.onResume();
    }

    public void onPause() {
        SuperSDK.lifecycle.onPause();
    }

    public void onStop() {
        SuperSDK.lifecycle.onStop();
    }

    public void onRestart() {
        SuperSDK.lifecycle.onRestart();
    }

    public void onNewIntent(Intent intent) {
        SuperSDK.lifecycle.onNewIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SuperSDK.lifecycle.onActivityResult(requestCode, resultCode, data);
    }

    public void onSaveInstanceState(Bundle outState) {
        SuperSDK.lifecycle.onSaveInstanceState(outState);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        SuperSDK.lifecycle.onConfigurationChanged(newConfig);
    }

    public void onDestroy() {
        SuperSDK.lifecycle.onDestroy();
    }

    // 实名制
    public void showGuestRealNameView() {
        Map<String, Object> map = new HashMap<>();
        // isClosed is sent as the string "2", not a number.
        map.put("isClosed", "2");
        SuperSDK.invoke("platform", "showGuestRealNameView", map);
    }

    public void getOpId(){
        Map<String, Object> map = new HashMap<>();
        map.put("key", "opid");
        // Reads the opid value from the SDK's elvano module and posts it inside a JSON object as a
        // GetOpId event.
        String opid = SuperSDK.invokeString("elvano", "getValue", map);
        Log.d(TAG,"opId="+opid);
        com.elvano.android.framework.json.JSONObject json = new com.elvano.android.framework.json.JSONObject();
        json.put("opId",opid);
        EventBus.getDefault().post(
                new EventParam(EventParam.EventType.GetOpId,
                        json
                )
        );
    }


}
