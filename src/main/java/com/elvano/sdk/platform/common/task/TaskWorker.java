/*
 * Background half of TaskRunner. doInBackground runs each queued job in list order and first
 * publishes the job's message, so onProgressUpdate can update the owner's dialog on the UI thread.
 * onPostExecute dismisses the dialog once the loop ends.
 */
package com.elvano.sdk.platform.common.task;

import android.os.AsyncTask;

import com.elvano.sdk.platform.module.base.response.BaseResponse;

class TaskWorker extends AsyncTask<Void, String, Void> {

    final TaskRunner owner;

    TaskWorker(TaskRunner owner){
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // The list size is read again on each pass, and each job's message is published before its
        // execute call.
        for (int i = 0; i < owner.tasks.size(); i++) {
            Job<BaseResponse> job = owner.tasks.get(i);
            publishProgress(job.getMessage());
            job.execute();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        owner.dismissLoading();
    }

    @Override
    protected void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
        // Exactly one message is published per job, so values[0] is that job's message.
        owner.showLoading(values[0]);
    }
}
