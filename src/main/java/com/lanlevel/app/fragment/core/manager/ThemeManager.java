/*
 * Maps reading theme numbers to background drawables, paints a view's background or a full-page
 * bitmap from them, and lists the available themes. Theme numbers index THEME_BG directly, so only
 * 0 to 5 are valid.
 */
package com.lanlevel.app.fragment.core.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.qddnovel.app.R;
import com.lanlevel.app.fragment.core.bean.support.ReadTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅读背景主题：0 黄，1 绿，2 add，3 灰，4 白，5 夜间
 */
public class ThemeManager {

    public static final int NIGHT = 5;

    private static final int[] THEME_BG = {R.drawable.theme_yellow_bg, R.drawable.theme_green_bg,
            R.drawable.theme_add_bg, R.drawable.theme_gray_bg, R.drawable.theme_white_bg, R.drawable.theme_night_bg};

    private static ThemeManager manager;

    // 当前阅读页的背景图
    public Bitmap bmp;
    /**
     * Records which theme bmp was painted with; the initial -1 forces painting on the first call.
     */
    private int bmpTheme = -1;

    public static synchronized ThemeManager getInstance() {
        if (manager == null) {
            manager = new ThemeManager();
        }
        return manager;
    }

    public void setReaderTheme(int theme, View view) {
        view.setBackgroundResource(THEME_BG[theme]);
    }

    /**
     * 阅读页背景图，主题和大小不变时复用 bmp
     */
    public Bitmap getPageBackground(Context context, int theme, int width, int height) {
        // The cached page is rebuilt when the theme, width or height differ; at 1080 × 1920 with
        // ARGB_8888, each rebuild allocates 1080 × 1920 × 4 = 8,294,400 bytes.
        if (bmp == null || bmpTheme != theme || bmp.getWidth() != width || bmp.getHeight() != height) {
            bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Drawable drawable = ContextCompat.getDrawable(context, THEME_BG[theme]);
            // Bounds equal to the page size stretch the drawable over the whole bitmap.
            drawable.setBounds(0, 0, width, height);
            drawable.draw(new Canvas(bmp));
            bmpTheme = theme;
        }
        return bmp;
    }

    public static List<ReadTheme> getReaderThemeData(int curTheme) {
        List<ReadTheme> themes = new ArrayList<>();
        for (int i = 0; i < THEME_BG.length; i++) {
            ReadTheme readTheme = new ReadTheme();
            // Each entry's theme is its index into THEME_BG.
            readTheme.theme = i;
            themes.add(readTheme);
        }
        return themes;
    }
}
