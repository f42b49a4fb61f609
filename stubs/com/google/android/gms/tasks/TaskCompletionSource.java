// Stand-in for the Play services Tasks API (play-services-tasks): TaskCompletionSource, the one
// place where a stand-in task is completed.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class TaskCompletionSource<TResult> {
    private final StandInTask<TResult> task = new StandInTask<>();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        if (!trySetResult(result)) throw new IllegalStateException("Task is already complete");
    }

    public void setException(Exception e) {
        if (!trySetException(e)) throw new IllegalStateException("Task is already complete");
    }

    public boolean trySetResult(TResult result) {
        return task.complete(result, null);
    }

    /**
     * A null exception is not rejected here: it completes the task as a success with a null
     * result.
     */
    public boolean trySetException(Exception e) {
        return task.complete(null, e);
    }
}

final class StandInTask<TResult> extends Task<TResult> {
    private final List<OnCompleteListener<TResult>> listeners = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    synchronized boolean complete(TResult value, Exception e) {
        if (complete) return false;
        complete = true;
        result = value;
        exception = e;
        for (OnCompleteListener<TResult> listener : listeners) deliver(listener);
        listeners.clear();
        return true;
    }

    private void deliver(OnCompleteListener<TResult> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
    }

    @Override
    public synchronized boolean isComplete() {
        return complete;
    }

    @Override
    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    @Override
    public synchronized TResult getResult() {
        if (!complete) throw new IllegalStateException("Task is not yet complete");
        // A failure is wrapped in a plain RuntimeException here, where the Tasks API throws its
        // RuntimeExecutionException.
        if (exception != null) throw new RuntimeException(exception);
        return result;
    }

    @Override
    public synchronized Exception getException() {
        return exception;
    }

    @Override
    public synchronized Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        if (complete) deliver(listener); else listeners.add(listener);
        return this;
    }
}
