package com.telvarix.xlyx.android.wxapi;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.elvano.sdk.platform.common.oauth.ElvanoWXActivity;

/**
 * The WeChat SDK finds this callback activity by its class name inside a wxapi package.
 */
public class WXEntryActivity extends ElvanoWXActivity {

    /**
     * Only login (auth) responses are passed on to the base class; others are ignored.
     */
    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            super.onResp(resp);
        }
    }
}
