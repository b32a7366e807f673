/*
 * Builds the main activity under Robolectric, then prints the URL its game web view last loaded
 * and the class bound to the page as the Native bridge. It asserts nothing, so it passes whenever
 * startup and these lookups do not throw.
 */
package com.pritario.h5game.activity;

import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.pritario.h5game.x5WebView.DefaultX5WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app with Robolectric as its host: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The first child of the content view must be a DefaultX5WebView whose getView is a
        // platform WebView, or the casts throw ClassCastException.
        WebView gameView = (WebView) ((DefaultX5WebView) content.getChildAt(0)).getView();
        System.out.println("game page: " + shadowOf(gameView).getLastLoadedUrl());
        // If no object was added under the name Native, getJavascriptInterface gives null and
        // getClass throws a NullPointerException.
        System.out.println("bridge: Native -> " + shadowOf(gameView).getJavascriptInterface("Native").getClass().getName());
    }
}
