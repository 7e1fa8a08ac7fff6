/*
 * Stores reading bookmarks in a local SQLite table and reads them back as BookMark objects. The
 * constructor opens the database through DataBaseHelper, which creates the BookMarkTable schema,
 * and every other method runs SQL against that one shared handle. Bookmarks are found by bookId
 * alone, or by bookId, chapterId and startPos together, and are deleted by row id or by that same
 * three-part key. The two list methods walk a Cursor from the matching query method, copy each row
 * into a new BookMark and close the cursor before returning.
 */
package com.lanlevel.app.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.lanlevel.app.fragment.core.bean.support.BookMark;

import java.util.ArrayList;

/**
 * SQLite数据库管理，用于书签
 *
 */
public class DBManager {
    private DataBaseHelper helper; //用于提供参数和建表
    private SQLiteDatabase db; //对存储的数据库的一些基本操作

    public DBManager(Context context) {

        // With a null context, helper and db both stay null; in that case queryBookMarkListCursor
        // returns null and getBookMarkList returns an empty list.
        if(context == null) {
            return;
        }

        // helper用于提供建表和参数
        helper = new DataBaseHelper(context);

        // Opening the writable database is what runs DataBaseHelper.onCreate on first use, or
        // onUpgrade when the stored version differs.
        db = helper.getWritableDatabase();
    }


    /**
     * 添加一条书签数据
     * @param bookMark
     */
    public void add(BookMark bookMark) {
        db.beginTransaction(); //开始事务
        try {
            // The values are bound by position, so they must follow the column order in
            // DataBaseHelper.onCreate; the leading null lets AUTOINCREMENT assign _id.
            db.execSQL("INSERT INTO BookMarkTable VALUES(null,?,?,?,?,?,?,?,?,?,?)",
                    new Object[]{
                            bookMark.bookId, bookMark.chapterId, bookMark.chapter, bookMark.title, bookMark.startPos, bookMark.endPos, bookMark.desc, bookMark.time, bookMark.upId, bookMark.nextId
                    });
            // If execSQL throws, this line is skipped and endTransaction rolls the insert back.
            db.setTransactionSuccessful(); //设置事务成功完成
        } finally {
            db.endTransaction(); //结束事务
        }
    }

    /**
     * 根据书签id和bookid删除数据
     * @param id
     * @param bookid
     */
    public void deleteBookMarkById(String id, String bookid){
        // A row is removed only when both its _id and its bookId match, so an id paired with the
        // wrong book deletes nothing.
        db.delete("BookMarkTable", "_id = ? AND bookId = ?", new String[]{id,bookid});
    }

    /**
     * 根据bookId, chapterId, index 删除数据
     * @param bookId
     * @param chapterId
     * @param index
     */
    public void deleteBookMarkByThree(String bookId, String chapterId, int index){
        // The index is bound as text, for example 3 becomes "3", and the INTEGER affinity of
        // startPos lets it match a stored 3.
        db.delete("BookMarkTable", "bookId = ? AND chapterId = ? AND startPos = ?", new String[]{bookId,chapterId,index+""});
    }
    /**
     * 获得书签数据
     * @param bookId
     * @return
     */
    public ArrayList<BookMark> getBookMarkList(String bookId){

        ArrayList<BookMark> bookMarksList = new ArrayList<BookMark>();

        // A null or empty bookId gives an empty list without querying.
        if(TextUtils.isEmpty(bookId)){
            return bookMarksList;
        }

        Cursor cursor = queryBookMarkListCursor(bookId);

        // The cursor is null when db was never opened.
        if(cursor == null){
            return bookMarksList;
        }

        while(cursor.moveToNext()){

            BookMark bookMark = new BookMark();

            // Columns are looked up by name, so the result does not depend on the order of columns
            // in the table.
            bookMark.id = cursor.getInt(cursor.getColumnIndex("_id"));
            bookMark.bookId = cursor.getString(cursor.getColumnIndex("bookId"));
            bookMark.chapterId = cursor.getString(cursor.getColumnIndex("chapterId"));
            bookMark.chapter = cursor.getInt(cursor.getColumnIndex("chapter"));
            bookMark.title = cursor.getString(cursor.getColumnIndex("title"));
            bookMark.startPos = cursor.getInt(cursor.getColumnIndex("startPos"));
            bookMark.endPos = cursor.getInt(cursor.getColumnIndex("endPos"));
            bookMark.desc = cursor.getString(cursor.getColumnIndex("desc"));
            bookMark.time = cursor.getString(cursor.getColumnIndex("time"));
            bookMark.upId = cursor.getString(cursor.getColumnIndex("upId"));
            bookMark.nextId = cursor.getString(cursor.getColumnIndex("nextId"));

            bookMarksList.add(bookMark);

        }
        // The cursor is closed only after every row has been copied.
        cursor.close();
        return bookMarksList;
    }

    /**
     * 查询指定位置的书签
     * @param bookId
     * @param chapterId
     * @param pageNumber
     * @return
     */
    public ArrayList<BookMark> queryBookMarkExist(String bookId, String chapterId, int pageNumber){


        ArrayList<BookMark> bookMarksList = new ArrayList<BookMark>();
        // pageNumber is compared with startPos, so a page is identified by the stored start
        // position of the bookmark.
        Cursor cursor = queryBookMarkExistCursor(bookId, chapterId, pageNumber);

        while(cursor.moveToNext()){

            BookMark bookMark = new BookMark();

            bookMark.id = cursor.getInt(cursor.getColumnIndex("_id"));
            bookMark.bookId = cursor.getString(cursor.getColumnIndex("bookId"));
            bookMark.chapterId = cursor.getString(cursor.getColumnIndex("chapterId"));
            bookMark.chapter = cursor.getInt(cursor.getColumnIndex("chapter"));
            bookMark.title = cursor.getString(cursor.getColumnIndex("title"));
            bookMark.startPos = cursor.getInt(cursor.getColumnIndex("startPos"));
            bookMark.endPos = cursor.getInt(cursor.getColumnIndex("endPos"));
            bookMark.desc = cursor.getString(cursor.getColumnIndex("desc"));
            bookMark.time = cursor.getString(cursor.getColumnIndex("time"));
            bookMark.upId = cursor.getString(cursor.getColumnIndex("upId"));
            bookMark.nextId = cursor.getString(cursor.getColumnIndex("nextId"));

            bookMarksList.add(bookMark);

        }
        cursor.close();
        return bookMarksList;
    }
    /**
     * 查询指定条件的当前页面Cursor
     * @param bookId
     * @param chapterId
     * @param pageNumber
     * @return
     */
    public Cursor queryBookMarkExistCursor(String bookId, String chapterId, int pageNumber){

        // The page number is bound as text in the same way as in deleteBookMarkByThree.
        Cursor c = db.rawQuery("SELECT * FROM BookMarkTable WHERE bookId=? AND chapterId=? AND startPos=?",
                new String[]{bookId, chapterId, pageNumber+""});

        return c;
    }

    /**
     * 查询指定书籍的所有书签
     * @return
     */
    public Cursor queryBookMarkListCursor(String bookId) {

        // db是SQLiteDatabase, 用来执行 CRUD操作
        if (db == null || TextUtils.isEmpty(bookId)) {
            return null;
        }

        // All bookmarks of the book are returned, in no guaranteed order, since the query has no
        // ORDER BY.
        Cursor c = db.rawQuery("SELECT * FROM BookMarkTable WHERE bookId=?", new String[]{bookId});

        return c;
    }

}
