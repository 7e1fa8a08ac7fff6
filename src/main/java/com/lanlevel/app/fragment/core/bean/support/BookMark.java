/*
 * Plain holder for one bookmark: its book and chapter, the marked page's start and end in the
 * chapter text, and the text and time the list shows.
 */
package com.lanlevel.app.fragment.core.bean.support;

/**
 * 书签（保存在 SQLite 的 BookMarkTable）
 */
public class BookMark {
    public int id;
    public String bookId;
    public String chapterId;
    // 章节序号
    public int chapter;
    // 章节标题
    public String title;
    // 书签所在页在章节正文中的起止位置
    public int startPos;
    public int endPos;
    // 书签所在页的开头文字
    public String desc;
    public String time;
    public String upId;
    public String nextId;
}
