/*
 * Creates and versions the per-user SQLite file with two tables: user_table for chat contacts and
 * group_people_table for group members. A fresh file gets both tables in onCreate. A file at
 * version 1 gains only the group table in onUpgrade. Both statements use "if not exists", so
 * running them again leaves existing tables untouched.
 */
package com.valtenex.rmdconsultant.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import wss.www.ycode.cn.rxandroidlib.nodes.PLog;

public class ChatUserHelper extends SQLiteOpenHelper {

    private static String DATABASE_NAME = "";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade with the old version on existing
     * files.
     */
    private static final int DATABASE_VERSION = 2;

    /**
     * pre_date holds epoch milliseconds as INTEGER so it can be sorted numerically; sex is INTEGER
     * here but TEXT in the group table.
     */
    private static final String CREATE_CHAT_TABLE =
            "create table if not exists user_table ( _id  INTEGER PRIMARY KEY ," +
                    " doctor_id  INTEGER ," +
                    " friend_doctor_id INTEGER ," +
                    " friend_name TEXT ," +
                    " friend_phoneNum TEXT ," +
                    " head_img_path TEXT ," +
                    " remark TEXT ," +
                    "sex INTEGER ," +
                    "tag TEXT ," +
                    "pre_date INTEGER" +
                    " )";

    private static final String CREATE_GROUP_PEOPLE_TABLE =
            "create table if not exists group_people_table ( _id  INTEGER PRIMARY KEY ," +
                    " doctor_id  INTEGER ," +
                    " doctor_name TEXT ," +
                    " remark TEXT ," +
                    " sex TEXT ," +
                    " avatar TEXT" +
                    " )";

    /**
     * dbName is the per-user file name chosen by ChatDBManager.
     */
    public ChatUserHelper(Context context, String dbName) {
        super(context, dbName, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        PLog.e(CREATE_CHAT_TABLE);
        db.execSQL(CREATE_CHAT_TABLE);
        db.execSQL(CREATE_GROUP_PEOPLE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Files created at version 1 already have user_table, so only the group table is added; a
        // file already at version 2 matches no case and is left unchanged.
        switch (oldVersion) {
            case 1:
                db.execSQL(CREATE_GROUP_PEOPLE_TABLE);
        }
    }
}
