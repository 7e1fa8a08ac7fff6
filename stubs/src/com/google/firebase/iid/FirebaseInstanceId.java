/* Stand-in for Firebase instance id (com.google.firebase:firebase-iid), which fetches a push token from Firebase.
 * No Firebase is reached: the token request completes unsuccessfully, without a token. */
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;

public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return new Task<InstanceIdResult>(false, null);
    }
}
