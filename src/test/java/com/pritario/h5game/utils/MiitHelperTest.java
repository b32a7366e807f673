/*
 * Tests how MiitHelper delivers an OAID to its AppIdsUpdater. Each case records whatever id
 * reaches the callback in a one-slot array and then checks it. The three cases are a normal lookup
 * through the MSA service, a supplier that answers with reflection error text, and a Xiaomi device
 * below API 24 that is never asked.
 */
package com.pritario.h5game.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.bun.supplier.IdSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MiitHelperTest {
    /**
     * JUnit makes a new instance for each test, so this slot starts as null in every case and
     * stays null unless the callback runs.
     */
    private final String[] oaid = new String[1];
    private final MiitHelper.AppIdsUpdater callback = new MiitHelper.AppIdsUpdater() {
        @Override
        public void OnIdsAvailable(String id) {
            oaid[0] = id;
        }
    };

    @Test
    public void oaidReachesCallback() {
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        MiitHelper.getOaid(context, callback);
        assertEquals("oaid_a1b2c3d4", oaid[0]);
    }

    @Test
    public void reflectionErrorTextBecomesEmpty() {
        // OnSupport is called directly, with no SDK involved. The expected result is that an
        // answer equal to an exception class name reaches the callback as an empty string rather
        // than as that text.
        new MiitHelper(callback).OnSupport(true, new IdSupplier() {
            @Override
            public String getOAID() {
                return "java.lang.reflect.InvocationTargetException";
            }
        });
        assertEquals("", oaid[0]);
    }

    @Test
    public void miuiBelowApi24IsNotAsked() {
        int sdk = Build.VERSION.SDK_INT;
        ShadowBuild.setManufacturer("Xiaomi");
        // SDK_INT is a static field, so the finally block puts back the real level even if getOaid
        // throws. Otherwise later tests would run at API 23.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 23);
        try {
            MiitHelper.getOaid(RuntimeEnvironment.getApplication(), callback);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // Skipping the lookup means the callback never runs, so the only trace is the expected log
        // line under the tag MiitHelper.
        assertNull(oaid[0]);
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MiitHelper")) {
            logged |= item.msg.equals("return value: 1008612");
        }
        assertTrue(logged);
    }
}
