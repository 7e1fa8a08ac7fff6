package com.lanlevel.app.fragment.core.bean.support;

/**
 * 阅读背景主题：0 黄，1 绿，2 add，3 灰，4 白（默认），5 夜间
 */
public class ReadTheme {
    public int theme;
}
