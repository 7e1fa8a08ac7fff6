/*
 * Fetches json.txt from the root of the server named by the api.url property on a background
 * thread, writes it into the app's files directory, then calls back on the main thread. When the
 * download fails, the previous file is left as it is. If no file exists yet, a config with an
 * empty update_version list is written, so readers always find a file. The callback fires after
 * every run, whether or not anything was saved.
 */
package com.lanlevel.app.common;

import android.content.Context;
import android.os.AsyncTask;

import com.lanlevel.tframework.utils.PropertiesUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载远程配置（版本更新信息）json.txt
 */
public class ConfigurationUtils {

    public static final String CONFIG_FILE = "json.txt";
    /**
     * This fallback is written only when the download fails and no earlier json.txt exists.
     */
    private static final String EMPTY_CONFIG = "{\"update_version\":[]}";

    public interface CallbackFile {
        void downloadFileFinish();
    }

    public static class DownloadFileTask extends AsyncTask<Void, Void, Void> {
        private final Context mContext;
        private final CallbackFile mCallback;

        public DownloadFileTask(Context context, CallbackFile callback) {
            // Keeps the application context, so the background task holds no reference to the
            // calling Activity.
            mContext = context.getApplicationContext();
            mCallback = callback;
        }

        @Override
        protected Void doInBackground(Void... params) {
            File file = new File(mContext.getFilesDir(), CONFIG_FILE);
            byte[] data;
            try {
                // the config sits at the root of the api server: scheme://host:port/json.txt
                URL api = new URL(PropertiesUtil.getInstance().getProperty("api.url"));
                URL url = new URL(api.getProtocol(), api.getHost(), api.getPort(), "/" + CONFIG_FILE);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                try {
                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP " + conn.getResponseCode());
                    }
                    InputStream in = conn.getInputStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                    in.close();
                    data = out.toByteArray();
                } finally {
                    conn.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (file.exists()) {
                    return null;   // keep the last downloaded config
                }
                data = EMPTY_CONFIG.getBytes();
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(data);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            mCallback.downloadFileFinish();
        }
    }
}
