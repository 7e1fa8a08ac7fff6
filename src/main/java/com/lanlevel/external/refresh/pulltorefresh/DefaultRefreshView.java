/*
 * A single TextView that serves as either the pull header or the footer. Each state callback swaps
 * in one of four hint strings, fixed by the header or footer factory. getView returns the view
 * itself, so the layout sizes and places it directly.
 */
package com.lanlevel.external.refresh.pulltorefresh;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lanlevel.external.refresh.pulltorefresh.view.FooterView;
import com.lanlevel.external.refresh.pulltorefresh.view.HeadView;

/**
 * 默认的头部/底部：一行文字提示当前状态
 */
public class DefaultRefreshView extends TextView implements HeadView, FooterView {

    private final String pullText;
    private final String releaseText;
    private final String loadingText;
    private final String finishText;

    /**
     * The constructor is private, so every instance comes from these factories with a full set of
     * four texts.
     */
    public static DefaultRefreshView header(Context context) {
        return new DefaultRefreshView(context, "下拉刷新", "释放立即刷新", "正在刷新...", "刷新完成");
    }

    public static DefaultRefreshView footer(Context context) {
        return new DefaultRefreshView(context, "上拉加载更多", "释放立即加载", "正在加载...", "加载完成");
    }

    private DefaultRefreshView(Context context, String pullText, String releaseText, String loadingText, String finishText) {
        super(context);
        this.pullText = pullText;
        this.releaseText = releaseText;
        this.loadingText = loadingText;
        this.finishText = finishText;
        setGravity(Gravity.CENTER);
        setText(pullText);
    }

    @Override
    public void progress(float pullDistance, float totalDistance) {
        // Shows the release text once the pull reaches the trigger distance (for example, 180 of
        // 180 px) and the pull text below it.
        setText(pullDistance >= totalDistance ? releaseText : pullText);
    }

    @Override
    public void loading() {
        setText(loadingText);
    }

    @Override
    public void begin() {
        setText(pullText);
    }

    @Override
    public void finishing(float waitDistance, float totalDistance) {
        // Both distances are ignored; it only shows the finish text.
        setText(finishText);
    }

    @Override
    public void normal() {
        setText(pullText);
    }

    @Override
    public View getView() {
        return this;
    }
}
