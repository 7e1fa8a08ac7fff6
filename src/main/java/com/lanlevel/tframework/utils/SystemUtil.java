/*
 * Holds a static device-identifier lookup whose body does not read the Context it is given.
 */
package com.lanlevel.tframework.utils;

import android.content.Context;

public abstract class SystemUtil {

    public static String getIMEI(Context context) {
        return "";
    }
}
