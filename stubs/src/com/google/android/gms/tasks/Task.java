/* Stand-in for Google Play services tasks (com.google.android.gms:play-services-tasks): a Task here is
 * created already complete, and its listeners are called at once. */
package com.google.android.gms.tasks;

public class Task<TResult> {

    private final boolean successful;
    private final TResult result;

    public Task(boolean successful, TResult result) {
        this.successful = successful;
        this.result = result;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public TResult getResult() {
        return result;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        listener.onComplete(this);
        return this;
    }
}
