// Stand-in for the Play services Tasks API (play-services-tasks): SuccessContinuation.
package com.google.android.gms.tasks;

public interface SuccessContinuation<TResult, TContinuationResult> {
    Task<TContinuationResult> then(TResult result) throws Exception;
}
