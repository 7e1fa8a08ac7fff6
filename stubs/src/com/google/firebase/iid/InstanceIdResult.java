/* Stand-in for Firebase instance id (com.google.firebase:firebase-iid), which fetches a push token from Firebase.
 * No Firebase is reached: the token request completes unsuccessfully, without a token. */
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
