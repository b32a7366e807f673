/*
 * Builds a horizontal card in code: a spinner and a message text, both centred vertically, on a
 * rounded background. setMessage changes only the text.
 */
package com.elvano.sdk.platform.common.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvano.sdk.platform.text.ThemeColors;

/**
 * A loading card: a progress spinner beside a message.
 */
public class LoadingView extends LinearLayout {
    private final TextView messageView;

    public LoadingView(Context context) {
        super(context);
        // This is 16 dp in pixels, truncated; at density 2.0 it is 32 px. It sets the card padding
        // and the gap before the text, and half of it sets the 16 px corner radius.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(ThemeColors.COLOR_FFFFFFFF);
        background.setCornerRadius(padding / 2f);
        setBackground(background);

        addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setTextColor(ThemeColors.COLOR_FF333333);
        // Only the left side is padded, which spaces the text from the spinner.
        messageView.setPadding(padding, 0, 0, 0);
        addView(messageView);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }
}
