/*
 * Reports whether notifications are enabled for this app, using the AndroidX compatibility manager
 * so that older platform versions are covered.
 */
package com.lanlevel.tframework.utils;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public class NotificationsUtils {

    /**
     * 是否允许通知栏权限
     */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
