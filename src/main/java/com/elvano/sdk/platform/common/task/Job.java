package com.elvano.sdk.platform.common.task;

/**
 * One job for TaskRunner: its loading message, and the work it does off the UI thread.
 */
public interface Job<T> {
    String getMessage();

    T execute();
}
