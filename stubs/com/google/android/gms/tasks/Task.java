// Stand-in for the Play services Tasks API (play-services-tasks): Task. A task holds the result or
// the exception it was completed with; completion listeners run on the main thread.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    public abstract Exception getException();

    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
}
