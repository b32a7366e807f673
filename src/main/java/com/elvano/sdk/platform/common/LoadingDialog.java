/*
 * Shows a LoadingView as the whole content of a dialog over an activity; setMessage passes its
 * text straight to that view.
 */
package com.elvano.sdk.platform.common;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.elvano.sdk.platform.common.view.LoadingView;
import com.elvano.sdk.platform.text.ThemeColors;

/**
 * A dialog holding a LoadingView over the activity.
 */
public class LoadingDialog extends Dialog {
    private final LoadingView loadingView;

    public LoadingDialog(Activity activity) {
        super(activity);
        // The no-title feature must be requested before setContentView, or the window rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingView = new LoadingView(activity);
        setContentView(loadingView);
        getWindow().setBackgroundDrawable(new ColorDrawable(ThemeColors.COLOR_00000000));
    }

    public void setMessage(String message) {
        loadingView.setMessage(message);
    }
}
