/*
 * Wraps three SharedPreferences stores behind one lazily created singleton. Simple settings are
 * read with their defaults on every call, so nothing is cached in this class, and each save uses
 * apply. Chapter objects go through getItem and putItem as JSON strings. Their keys are built from
 * the book id plus a suffix or a chapter id, so each book keeps separate entries.
 */
package com.lanlevel.app.fragment.core.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.quanenor.api.table.Book_itemTable;
import com.lanlevel.tframework.utils.AppUtils;
import com.lanlevel.tframework.utils.ScreenUtils;
import com.lanlevel.tframework.utils.SharedPreferencesUtil;
import com.lanlevel.tframework.utils.ViewItemSharedPreferencesUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 阅读设置与阅读进度。
 * 阅读设置、阅读进度和当前阅读章节保存在独立的文件中（打开阅读页时清空的是 SharedPreferencesUtil）；
 * 预加载的章节放在 SharedPreferencesUtil，书架上显示的最新进度放在 ViewItemSharedPreferencesUtil（刷新书架、退出登录时清空）。
 */
public class SettingManager {

    private static SettingManager manager;

    public static synchronized SettingManager getInstance() {
        if (manager == null) {
            manager = new SettingManager();
        }
        return manager;
    }

    /**
     * The store is resolved on each call from the application context; Android returns the same
     * instance for the same file name.
     */
    private SharedPreferences prefs() {
        Context context = AppUtils.getAppContext();
        return context.getSharedPreferences(context.getPackageName() + "_read_setting", Context.MODE_PRIVATE);
    }

    public int getReadTheme() {
        // The default 4 is the white background in ThemeManager's table.
        return prefs().getInt("readTheme", 4);
    }

    public void saveReadTheme(int theme) {
        prefs().edit().putInt("readTheme", theme).apply();
    }

    /**
     * 字体大小(px)，默认 18sp + 1.5sp * 4
     */
    public int getReadFontSize() {
        // The default of 24 dp is the 18 + 1.5 × 4 from the comment above, converted to pixels for
        // the current screen.
        return prefs().getInt("readFontSize", ScreenUtils.dpToPxInt(24));
    }

    public void saveFontSize(int fontSizePx) {
        prefs().edit().putInt("readFontSize", fontSizePx).apply();
    }

    /**
     * 亮度 0-100，默认为系统亮度
     */
    public int getBrightness() {
        // With no saved value, the fallback is ScreenUtils.getScreenBrightnessInt255, read at call
        // time.
        return prefs().getInt("readLightness", ScreenUtils.getScreenBrightnessInt255());
    }

    public void saveBrightness(int percent) {
        prefs().edit().putInt("readLightness", percent).apply();
    }

    public boolean getIsSystemBrightness() {
        return prefs().getBoolean("isSystemBrightness", true);
    }

    public void setIsSystemBrightness(boolean isSystemBrightness) {
        prefs().edit().putBoolean("isSystemBrightness", isSystemBrightness).apply();
    }

    public boolean isVolumeFlipEnable() {
        return prefs().getBoolean("volumeFlip", true);
    }

    /**
     * 保存阅读位置：章节序号和当前页在正文中的起止位置
     */
    public void saveReadProgress(String bookId, int chapter, int startPos, int endPos) {
        // The position is packed as one string; for example, chapter 3 with a page from 120 to 560
        // is stored as 3,120,560 under bookId-progress.
        prefs().edit().putString(bookId + "-progress", chapter + "," + startPos + "," + endPos).apply();
    }

    /**
     * @return {chapter, startPos, endPos}，没有记录时为 null
     */
    public int[] getReadProgress(String bookId) {
        String progress = prefs().getString(bookId + "-progress", null);
        if (progress == null) {
            return null;
        }
        // This expects the three numbers written by saveReadProgress; a value without them would
        // throw while being parsed.
        String[] pos = progress.split(",");
        return new int[]{Integer.parseInt(pos[0]), Integer.parseInt(pos[1]), Integer.parseInt(pos[2])};
    }

    /**
     * 当前阅读的章节（含正文）
     */
    public Book_itemTable getReadBookItem(String bookId) {
        return getItem(prefs(), bookId + "-readItem");
    }

    public void saveReadBookItem(String bookId, Book_itemTable bookItemTable) {
        putItem(prefs(), bookId + "-readItem", bookItemTable);
    }

    public void saveLatestReadBookItem(String bookId, Book_itemTable bookItemTable) {
        putItem(prefs(), bookId + "-latestReadItem", bookItemTable);
    }

    /**
     * 最近阅读的章节id
     */
    public String getBookReadItem(String bookId) {
        return prefs().getString(bookId + "-readItemId", null);
    }

    public void saveBookReadItem(String bookId, String chapterId) {
        prefs().edit().putString(bookId + "-readItemId", chapterId).apply();
    }

    /**
     * 预加载的章节
     */
    public Book_itemTable getBookItem(String bookId, String chapterId) {
        // The key is bookId-chapterId, so each prefetched chapter has its own entry.
        return getItem(SharedPreferencesUtil.getInstance().prefs, bookId + "-" + chapterId);
    }

    public void saveBookItem(String bookId, String chapterId, Book_itemTable bookItemTable) {
        putItem(SharedPreferencesUtil.getInstance().prefs, bookId + "-" + chapterId, bookItemTable);
    }

    /**
     * 书架上显示的阅读进度
     */
    public Book_itemTable getLatestBookItem(String bookId) {
        return getItem(ViewItemSharedPreferencesUtil.getInstance().prefs, bookId + "-latest");
    }

    public void saveLatestBookItem(String bookId, Book_itemTable bookItemTable) {
        putItem(ViewItemSharedPreferencesUtil.getInstance().prefs, bookId + "-latest", bookItemTable);
    }

    private Book_itemTable getItem(SharedPreferences sp, String key) {
        String json = sp.getString(key, null);
        // A missing key and unparsable JSON both yield null, so callers cannot tell the two apart.
        if (json == null) {
            return null;
        }
        try {
            JSONObject obj = new JSONObject(json);
            Book_itemTable bookItemTable = new Book_itemTable(obj);
            // putItem writes commentNums as an extra field next to toJson's output and it is
            // restored here, so it survives the round trip.
            bookItemTable.commentNums = obj.optString("commentNums", null);
            return bookItemTable;
        } catch (JSONException e) {
            return null;
        }
    }

    private void putItem(SharedPreferences sp, String key, Book_itemTable bookItemTable) {
        JSONObject json = bookItemTable.toJson();
        try {
            // A null commentNums makes put remove the key, and getItem then reads it back as null.
            json.put("commentNums", bookItemTable.commentNums);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // apply writes to disk asynchronously, but a read right after still sees the new value
        // from memory.
        sp.edit().putString(key, json.toString()).apply();
    }
}
