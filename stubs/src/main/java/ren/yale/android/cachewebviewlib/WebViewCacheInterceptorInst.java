package ren.yale.android.cachewebviewlib;

import android.util.Log;

/**
 * Stand-in for the CacheWebView library's cache interceptor: it keeps the force flag and logs it.
 */
public class WebViewCacheInterceptorInst {
    private static WebViewCacheInterceptorInst instance;

    private boolean force;

    public static synchronized WebViewCacheInterceptorInst getInstance() {
        if (instance == null) {
            instance = new WebViewCacheInterceptorInst();
        }
        return instance;
    }

    public void enableForce(boolean force) {
        this.force = force;
        Log.d("WebViewCacheInterceptor", "force " + force);
    }
}
