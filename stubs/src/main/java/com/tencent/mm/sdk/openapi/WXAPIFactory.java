package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.tencent.mm.sdk.modelmsg.SendAuth;

/**
 * Stand-in for the WeChat SDK (sign-in). WeChat counts as installed when package com.tencent.mm is;
 * handleIntent reads a sign-in response from the intent's extras errCode, code and state.
 */
public class WXAPIFactory {

    /**
     * Unlike the WeChat SDK, which registers under appId and, when checkSignature is true, checks
     * WeChat's app signature, this stub ignores both arguments.
     */
    public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                Log.d("WXAPI", "registerApp " + id);
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra("errCode")) {
                    return false;
                }
                SendAuth.Resp resp = new SendAuth.Resp();
                resp.errCode = intent.getIntExtra("errCode", 0);
                resp.code = intent.getStringExtra("code");
                resp.state = intent.getStringExtra("state");
                handler.onResp(resp);
                return true;
            }
        };
    }
}
