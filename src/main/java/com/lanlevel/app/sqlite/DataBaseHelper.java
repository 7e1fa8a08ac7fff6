/*
 * Creates and versions the SQLite file that holds BookMarkTable, with an auto-numbered _id and ten
 * bookmark columns. On a version change, onUpgrade drops the table and rebuilds it, so every
 * stored bookmark is lost.
 */
package com.lanlevel.app.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBaseHelper extends SQLiteOpenHelper {

    //定义数据库的名称
    private static final String DATABASE_NAME = "BookMark.db";

    //定义数据库的版本
    private static final int DATABASE_VERSION = 2;

    public DataBaseHelper(Context context) {
        //第三个参数CursorFactory指定在执行查询时获得一个游标实例的工厂类,设置为null,代表使用系统默认的工厂类
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuffer sql = new StringBuffer();
        // The column order here is the order that DBManager.add relies on when it inserts values
        // by position.
        sql.append("CREATE TABLE [BookMarkTable] (")
                .append("[_id] INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, ")
                .append("[bookId] TEXT, ")
                .append("[chapterId] TEXT, ")
                .append("[chapter] INTEGER, ")
                .append("[title] TEXT, ")
                .append("[startPos] INTEGER, ")
                .append("[endPos] INTEGER, ")
                .append("[desc] TEXT, ")
                .append("[time] TEXT,")
                .append("[upId] TEXT, ")
                .append("[nextId] TEXT)");
        db.execSQL(sql.toString());

    }

    /**
     * 数据库版本变化时调用
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //如果发现不同，则删掉表格，再重建
        db.execSQL("DROP TABLE IF EXISTS " + "BookMarkTable");
        // The table is recreated empty with the current schema, so existing rows are not carried
        // over.
        onCreate(db);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        // Adds no behaviour beyond the default open handling.
        super.onOpen(db);
    }
}
