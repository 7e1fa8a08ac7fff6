/*
 * Loads key/value settings once from settings.properties in the classpath assets folder and serves
 * them as strings or booleans through a lazily created singleton.
 */
package com.lanlevel.tframework.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertiesUtil {

    private static final String PROPERTIES_BASE = "assets";
    private static final String PROPERTIES_FILE = "settings.properties";
    private Properties mProperties;
    private static PropertiesUtil mInstance;

    private PropertiesUtil() {
        mProperties = new Properties();
        try {
            // The resource path resolves to /assets/settings.properties. An IOException is only
            // printed, so later lookups see whatever was loaded, possibly nothing.
            InputStream is = getClass().getResource(String.format("/%s/%s", PROPERTIES_BASE, PROPERTIES_FILE)).openStream();
            mProperties.load(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static PropertiesUtil getInstance() {
        if (mInstance == null) {
            mInstance = new PropertiesUtil();
        }
        return mInstance;
    }

    public String getProperty(String key) {
        return mProperties.getProperty(key);
    }

    public Boolean getBooleanProperty(String key, Boolean defValue) {
        String value = getProperty(key);
        // Boolean.valueOf is true only for "true" in any letter case. Any other present value,
        // such as "1", gives false rather than defValue.
        return value != null ? Boolean.valueOf(value) : defValue;
    }

    public boolean getShowGallery() {
        return getBooleanProperty("debug.showgallery", false);
    }
}
