/*
 * Queues Job instances and runs them one after another on a single TaskWorker. A non-cancelable
 * loading dialog shows each job's message while it runs and is dismissed when all jobs are done.
 * The worker is an AsyncTask created once in the constructor, and AsyncTask.execute may run only
 * once, so add jobs and then call start a single time.
 */
package com.elvano.sdk.platform.common.task;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.elvano.sdk.platform.common.LoadingDialog;
import com.elvano.sdk.platform.module.base.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class TaskRunner {

    private AsyncTask<Void, String, Void> asyncTask;

    /**
     * TaskWorker reads this list by index from its background thread.
     */
    public List<Job<BaseResponse>> tasks = new ArrayList<Job<BaseResponse>>();

    private Context               context;
    private LoadingDialog         loadingDialog;

    public TaskRunner(Context context){
        this.context = context;
        this.asyncTask = new TaskWorker(this);
    }

    /**
     * Called on the UI thread through onProgressUpdate. A dialog that is already showing just gets
     * the new message; otherwise a new one is created, and it is shown only if the activity is not
     * finishing.
     */
    void showLoading(String message) {
        if (context instanceof Activity) {
            if (null != loadingDialog && loadingDialog.isShowing()) {
                loadingDialog.setMessage(message);
            } else {
                loadingDialog = new LoadingDialog((Activity) context);
                loadingDialog.setCancelable(false);
                loadingDialog.setMessage(message);
                if (!((Activity) context).isFinishing()) {
                    loadingDialog.show();
                }
            }
        }
    }

    public void start(){
        asyncTask.execute();
    }

    public void addTask(Job job){
        tasks.add(job);
    }

    /**
     * Any exception during dismissal is swallowed, so a torn-down activity cannot crash the
     * post-execute callback.
     */
    protected void dismissLoading() {
        try {
            if (context instanceof Activity) {
                Activity a = (Activity) context;
                if (a != null && !a.isFinishing() && loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        } catch (Exception e) { /* IGNORE */
        }
    }
}
