/*
 * Drives TaskRunner under Robolectric with two jobs. The first blocks on a latch so the
 * LoadingDialog can be inspected while it runs. Both must then finish in order, off the main
 * looper, with the dialog closed at the end.
 */
package com.elvano.sdk.platform.common.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.elvano.sdk.platform.common.LoadingDialog;
import com.elvano.sdk.platform.module.base.response.BaseResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnerTest {

    /**
     * Wraps a Runnable as a job that returns a null response, since only its side effects are
     * checked.
     */
    private static Job<BaseResponse> job(final String message, final Runnable work) {
        return new Job<BaseResponse>() {
            @Override
            public String getMessage() {
                return message;
            }

            @Override
            public BaseResponse execute() {
                work.run();
                return null;
            }
        };
    }

    /**
     * Returns true when some view in the dialog's window shows the text, which is how the dialog's
     * current message is read.
     */
    private static boolean shows(Dialog dialog, String message) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, message, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void jobsRunInOrderOffUiThreadUnderLoadingDialog() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> ran = Collections.synchronizedList(new ArrayList<String>());
        final CountDownLatch firstRunning = new CountDownLatch(1);
        final CountDownLatch releaseFirst = new CountDownLatch(1);
        TaskRunner runner = new TaskRunner(activity);
        runner.addTask(job("登录中", new Runnable() {
            @Override
            public void run() {
                // A different entry is recorded when running on the main looper, so the final list
                // check also proves the job ran on another thread.
                ran.add(Looper.myLooper() == Looper.getMainLooper() ? "first on UI thread" : "first");
                firstRunning.countDown();
                try {
                    releaseFirst.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
        }));
        runner.addTask(job("加载中", new Runnable() {
            @Override
            public void run() {
                ran.add("second");
            }
        }));
        runner.start();

        assertTrue(firstRunning.await(5, TimeUnit.SECONDS));
        // Runs what the runner posted to the main looper, so the dialog is showing before it is
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoadingDialog);
        assertTrue(dialog.isShowing());
        assertTrue(shows(dialog, "登录中"));

        releaseFirst.countDown();
        // Polls for up to five seconds, idling the main looper each round so the dismissal posted
        // after the last job can run.
        long deadline = System.currentTimeMillis() + 5000;
        while (dialog.isShowing() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(dialog.isShowing());
        // The closed dialog still holds the second message, so it was switched to the second job's
        // message before closing.
        assertTrue(shows(dialog, "加载中"));
        assertEquals(Arrays.asList("first", "second"), ran);
    }
}
