package com.elvano.sdk.platform.common.oauth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Finishes its activity when the message it was sent arrives.
 */
public class DelayedFinishHandler extends Handler {
    private final Activity activity;

    public DelayedFinishHandler(Activity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.finish();
    }
}
