/*
 * SQLite helper for a single table of saved posts, one row per post, holding media and post ids,
 * author names, file path, location, caption and profile picture. insertData adds rows, getAllData
 * and SearchAllData return cursors, updateData rewrites a row by its ID, and deleteData removes
 * rows by file name. Each returned Cursor belongs to the caller, who must close it.
 */
package com.velvotor.igphotovideo.databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velvotor.igphotovideo.mAPp;

public class UserDatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "owner.db";
    public static final String TABLE_NAME = "owner_table";
    public static final String ID = "ID";
    public static final String MEDIA_ID = "MEDIA_ID";
    public static final String POST_ID = "POST_ID";
    public static final String USER_NAME = "USER_NAME";
    public static final String USER_FULL_NAME = "USER_FULL_NAME";
    public static final String FILEPATH = "FILEPATH";
    public static final String LOCATION_NAME = "LOCATION_NAME";
    public static final String CAPTION = "CAPTION";
    public static final String PROFILEPIC = "PROFILEPIC";
    /**
     * Raising this number makes onUpgrade drop and rebuild the table, and every stored row is
     * lost.
     */
    private static final int DB_VERSION = 1;

    public UserDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DB_VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column names in this literal must match the constants above, because the insert,
        // query, update and delete calls refer to them by those constants.
        db.execSQL("CREATE TABLE " + TABLE_NAME + "(ID INTEGER PRIMARY KEY AUTOINCREMENT,MEDIA_ID TEXT,POST_ID TEXT,USER_NAME TEXT,USER_FULL_NAME TEXT,FILEPATH TEXT,LOCATION_NAME TEXT,CAPTION TEXT,PROFILEPIC TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Data is not migrated on upgrade; the old table is dropped and onCreate builds an empty
        // one.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);

    }

    public boolean insertData(String mediaid, String postid, String username, String userfullname, String filepath, String locationname, String caption, String profilepic) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(MEDIA_ID, mediaid);
        contentValues.put(POST_ID, postid);
        contentValues.put(USER_NAME, username);
        contentValues.put(USER_FULL_NAME, userfullname);
        contentValues.put(FILEPATH, filepath);
        contentValues.put(LOCATION_NAME, locationname);
        contentValues.put(CAPTION, caption);
        contentValues.put(PROFILEPIC, profilepic);
        // SQLiteDatabase.insert returns -1 on failure, and that is the only case mapped to false.
        long result = db.insert(TABLE_NAME, null, contentValues);
        if (result == -1)
            return false;
        else
            return true;
    }

    public Cursor getAllData() {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor res = db.rawQuery("select * from " + TABLE_NAME, null);
        return res;
    }

    public Cursor SearchAllData(String postid) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The post id is bound as a parameter. String.valueOf turns a null id into the text
        // "null", so a null id matches rows whose POST_ID is that text.
        Cursor res = db.rawQuery("select * from " + TABLE_NAME + " where " + POST_ID + "=?", new String[]{String.valueOf(postid)});
        return res;
    }

    public boolean updateData(String id, String mediaid, String postid, String username, String userfullname, String filepath, String locationname, String caption, String profilepic) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(ID, id);
        contentValues.put(MEDIA_ID, mediaid);
        contentValues.put(POST_ID, postid);
        contentValues.put(USER_NAME, username);
        contentValues.put(USER_FULL_NAME, userfullname);
        contentValues.put(FILEPATH, filepath);
        contentValues.put(LOCATION_NAME, locationname);
        contentValues.put(CAPTION, caption);
        contentValues.put(PROFILEPIC, profilepic);
        // The number of changed rows is not checked, so the method returns true whether or not a
        // row had this ID.
        db.update(TABLE_NAME, contentValues, "ID = ?", new String[]{id});
        return true;
    }

    public Integer deleteData(String filePath) {
        // Only the text after the last slash is used: "/storage/x/a.jpg" gives "a.jpg". With no
        // slash, lastIndexOf returns -1 and the whole string is kept. Rows match only if FILEPATH
        // holds that bare name. The return value is the number of rows deleted.
        int i = filePath.lastIndexOf("/");
        String fileName = filePath.substring(i + 1);
        mAPp.setLog("Delete File Name: " + fileName);
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(TABLE_NAME, "FILEPATH = ?", new String[]{fileName});
    }
}
