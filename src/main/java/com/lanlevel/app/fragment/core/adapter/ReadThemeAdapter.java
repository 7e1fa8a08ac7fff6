/*
 * Shows one 36 dp cell per reading background, each painted with its theme drawable through
 * ThemeManager. A cell is marked with a check when its theme number equals the selected one, and
 * select moves the mark by rebinding the cells.
 */
package com.lanlevel.app.fragment.core.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.qddnovel.app.R;
import com.lanlevel.app.fragment.core.bean.support.ReadTheme;
import com.lanlevel.app.fragment.core.manager.ThemeManager;
import com.lanlevel.tframework.utils.ScreenUtils;

import java.util.List;

/**
 * 阅读背景选择，选中的背景显示 ✓
 */
public class ReadThemeAdapter extends BaseAdapter {

    private Context mContext;
    private List<ReadTheme> themes;
    /**
     * This holds a theme number compared with ReadTheme.theme, not a list position.
     */
    private int selected;

    public ReadThemeAdapter(Context context, List<ReadTheme> themes, int selected) {
        this.mContext = context;
        this.themes = themes;
        this.selected = selected;
    }

    public void select(int theme) {
        selected = theme;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return themes.size();
    }

    @Override
    public ReadTheme getItem(int position) {
        return themes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) convertView;
        if (view == null) {
            view = new TextView(mContext);
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPxInt(36)));
            view.setGravity(Gravity.CENTER);
            view.setTextColor(ContextCompat.getColor(mContext, R.color.bg_Main));
        }
        int theme = getItem(position).theme;
        // The background is set on every bind because a recycled cell may still carry another
        // theme's drawable.
        ThemeManager.getInstance().setReaderTheme(theme, view);
        view.setText(theme == selected ? "✓" : "");
        return view;
    }
}
