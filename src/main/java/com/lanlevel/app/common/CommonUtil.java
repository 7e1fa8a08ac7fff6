/*
 * Reads a file from the app's files directory, such as the config saved by DownloadFileTask, into
 * a UTF-8 string, and returns an empty string on any read failure.
 */
package com.lanlevel.app.common;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CommonUtil {

    /**
     * 读取 DownloadFileTask 保存在 files 目录下的配置文件
     */
    public static String getConfigTxt(Context ctx, String fileName) {
        File file = new File(ctx.getFilesDir(), fileName);
        byte[] buf = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int off = 0, n;
            // The loop is needed because read may return fewer bytes than asked; decoding only off
            // bytes drops nothing if the stream ends early, and a missing file has length 0.
            while (off < buf.length && (n = in.read(buf, off, buf.length - off)) > 0) {
                off += n;
            }
            return new String(buf, 0, off, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
