/*
 * Lazily created singleton that writes chapter text into the app cache as book/bookId/chapter.txt
 * and can measure or wipe that whole tree.
 */
package com.lanlevel.app.fragment.core.manager;

import com.quanenor.api.table.Book_itemTable;
import com.lanlevel.tframework.utils.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 章节正文的文件缓存：缓存目录/book/书籍id/章节序号.txt
 */
public class CacheManager {

    private static CacheManager manager;

    public static synchronized CacheManager getInstance() {
        if (manager == null) {
            manager = new CacheManager();
        }
        return manager;
    }

    private File getCacheDir() {
        return new File(AppUtils.getAppContext().getCacheDir(), "book");
    }

    /**
     * Overwrites any earlier file for the same chapter; a failed write is only logged, so callers
     * cannot tell whether it was saved.
     */
    public void saveChapterFile(String bookId, int chapter, Book_itemTable bookItemTable) {
        File dir = new File(getCacheDir(), bookId);
        // The result is ignored; if the directory cannot be made, opening the file throws and the
        // error is logged.
        dir.mkdirs();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(dir, chapter + ".txt"));
            out.write(bookItemTable.info.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 缓存大小（字节）
     */
    public long getCacheSizeData() {
        return getSize(getCacheDir());
    }

    public void clearCache() {
        delete(getCacheDir());
    }

    private long getSize(File file) {
        File[] files = file.listFiles();
        // listFiles gives null for a plain file, so the recursion stops there; a missing book
        // directory also ends here, with length 0.
        if (files == null) {
            return file.length();
        }
        long size = 0;
        for (File f : files) {
            size += getSize(f);
        }
        return size;
    }

    private void delete(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                delete(f);
            }
        }
        // Children are deleted first because File.delete fails on a non-empty directory; the book
        // directory itself is removed too, and the next save recreates it with mkdirs.
        file.delete();
    }
}
