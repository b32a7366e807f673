/*
 * Requests the device's OAID through MdidSdkHelper and hands it to a caller-supplied
 * AppIdsUpdater. getOaid builds a helper that registers itself as the SDK listener during InitSdk.
 * The SDK then answers through OnSupport, which reads the OAID and forwards it. The init return
 * code is only logged, so callers get their result through the callback alone.
 */
package com.pritario.h5game.utils;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

public class MiitHelper implements IIdentifierListener {
    public interface AppIdsUpdater {
        void OnIdsAvailable(String oaid);
    }

    private AppIdsUpdater _listener;

    public MiitHelper(AppIdsUpdater callback) {
        _listener = callback;
    }

    /**
     * Each call makes a new helper instance, which holds the callback until the SDK calls
     * OnSupport on it.
     */
    public static void getOaid(Context ctx, AppIdsUpdater callback) {
        MiitHelper helper = new MiitHelper(callback);
        helper.getDeviceIds(ctx);
    }

    public void getDeviceIds(Context cxt) {
        int errCode = initIdSdk(cxt);
        //返回结果：错误码
        Log.d(getClass().getSimpleName(), "return value: " + errCode);
    }

    /**
     * Returns the SDK's own init code. A fixed local code is returned instead when Utils.isMIUI
     * holds below Android 7.0, or when InitSdk throws.
     */
    private int initIdSdk(Context cxt) {
        try {
            if (Utils.isMIUI()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    return MdidSdkHelper.InitSdk(cxt, true, this);
                } else {
                    // MIUI 在 Android 7.0 以下不初始化，直接返回错误码
                    return 1008612;
                }
            } else {
                return MdidSdkHelper.InitSdk(cxt, true, this);
            }
        }catch (Exception e) {
            return 1008615;
        }
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        // With a null supplier the listener is never called, so the caller receives no value at
        // all.
        if (_supplier == null) {
            return;
        }
        String oaid = _supplier.getOAID();
        if (_listener != null) {
            //OAID 为反射异常信息字符串时返回空串
            if (String.valueOf(oaid).startsWith("java.lang.reflect")) {
                oaid = "";
            }
            _listener.OnIdsAvailable(oaid);
        }
    }
}
