/*
 * Handles crashes by writing the thread name and stack trace to a timestamped .stacktrace file in
 * the given directory. It then passes the crash on to whichever handler was the default when this
 * one was built.
 */
package com.lanlevel.tframework.utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 未捕获异常处理：把崩溃信息写入localPath下的日志文件，再交给原来的处理器
 */
public class CustomExceptionHandler implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler defaultUEH;
    private final String localPath;

    /**
     * @param localPath 日志目录
     * @param url       上传地址（此处不上传，调用方传null）
     */
    public CustomExceptionHandler(String localPath, String url) {
        this.localPath = localPath;
        // Captured at construction, so build this before installing it as the default; that keeps
        // the previous handler in the chain.
        this.defaultUEH = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // Names sort by time down to the millisecond, and Locale.US keeps the digits ASCII.
        String timestamp = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US).format(new Date());
        writeToFile(t, e, timestamp + ".stacktrace");
        if (defaultUEH != null) {
            defaultUEH.uncaughtException(t, e);
        }
    }

    private void writeToFile(Thread t, Throwable e, String filename) {
        File dir = new File(localPath);
        dir.mkdirs();
        // Write failures are swallowed so the previous handler still runs.
        try {
            PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, filename)));
            writer.println("Thread: " + t.getName());
            e.printStackTrace(writer);
            writer.close();
        } catch (IOException ignored) {
        }
    }
}
