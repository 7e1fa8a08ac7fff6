/* Stand-in for Google Play services tasks (com.google.android.gms:play-services-tasks): a Task here is
 * created already complete, and its listeners are called at once. */
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

public interface OnCompleteListener<TResult> {
    void onComplete(@NonNull Task<TResult> task);
}
