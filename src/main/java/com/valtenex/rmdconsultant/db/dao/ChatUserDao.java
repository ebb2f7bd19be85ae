/*
 * Reads and writes the two tables through the helper, mapping each row to ChatBean or
 * GroupPeopleBean by column name. save is an upsert. It looks up the key, friend_doctor_id for
 * contacts or doctor_id for group members. It inserts when no row matches and otherwise updates
 * every row with that key. Each method gets its database handle from the helper. Inserts and
 * updates return -1 when that handle is not open.
 */
package com.valtenex.rmdconsultant.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valtenex.rmdconsultant.db.ChatUserHelper;
import com.hyphenate.easeui.bean.ChatBean;
import com.hyphenate.easeui.bean.GroupPeopleBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChatUserDao {
    ChatUserHelper helper;

    public ChatUserDao(ChatUserHelper helper) {
        this.helper = helper;
    }

    /**
     * Returns the new _id after an insert, or the number of rows changed (for example 1) after an
     * update.
     */
    public long save(ChatBean bean) {
        ChatBean chatBean = getChatBeanByDoctor_id(bean.getFriend_doctor_id());
        if (chatBean == null) {
            return this.insert(bean);
        } else {
            return update(bean);
        }
    }
    public long save(GroupPeopleBean bean) {
        GroupPeopleBean groupPeopleBean = getGroupPeopleByDoctor_id(bean.getDoctor_id());
        if (groupPeopleBean == null) {
            return this.insert(bean);
        } else {
            return update(bean);
        }
    }

    public ChatBean getChatBeanByDoctor_id(Long friend_doctor_id) {
        ChatBean bean = null;
        SQLiteDatabase db = getReadableDatabase();
        if (db.isOpen()) {
            // Only the first matching row is mapped into the bean, even if several share the
            // friend id.
            Cursor cursor = db.query("user_table", null, "friend_doctor_id=?", new String[]{friend_doctor_id + ""}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                bean = new ChatBean();
                getAllChatValues(cursor, bean);
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return bean;
    }
    public GroupPeopleBean getGroupPeopleByDoctor_id(Long doctor_id) {
        GroupPeopleBean bean = null;
        SQLiteDatabase db = getReadableDatabase();
        if (db.isOpen()) {
            Cursor cursor = db.query("group_people_table", null, "doctor_id=?", new String[]{doctor_id + ""}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                bean = new GroupPeopleBean();
                getAllChatValues(cursor, bean);
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return bean;
    }

    public int update(ChatBean bean) {
        ContentValues contentValues = new ContentValues();
        // Stays -1 if the database is not open; otherwise it becomes the count of updated rows.
        int update = -1;
        putAllChatValues(contentValues, bean);
        SQLiteDatabase db = getWritableDatabase();
        if (db.isOpen()) {
            // _id is not among the values, so existing rows keep their key while every other
            // column is overwritten.
            update = db.update("user_table", contentValues, "friend_doctor_id=?", new String[]{bean.getFriend_doctor_id() + ""});
        }
        return update;
    }
    public int update(GroupPeopleBean bean) {
        ContentValues contentValues = new ContentValues();
        int update = -1;
        putAllChatValues(contentValues, bean);
        SQLiteDatabase db = getWritableDatabase();
        if (db.isOpen()) {
            update = db.update("group_people_table", contentValues, "doctor_id=?", new String[]{bean.getDoctor_id() + ""});
        }
        return update;
    }

    public long insert(GroupPeopleBean bean) {
        long insert;
        SQLiteDatabase db = getWritableDatabase();
        if (db.isOpen()) {
            ContentValues contentValues = new ContentValues();
            putAllChatValues(contentValues, bean);
            insert = db.insert("group_people_table", null, contentValues);
            // Writes the new row id back into the bean; SQLiteDatabase.insert returns -1 on
            // failure, so the bean then carries -1.
            bean.setId(insert);
        } else {
            insert = -1;
        }
        return insert;
    }

    public long insert(ChatBean bean) {
        long insert;
        SQLiteDatabase db = getWritableDatabase();
        if (db.isOpen()) {
            ContentValues contentValues = new ContentValues();
            putAllChatValues(contentValues, bean);
            insert = db.insert("user_table", null, contentValues);
            bean.setId(insert);
        } else {
            insert = -1;
        }
        return insert;
    }

    /**
     * SQLiteOpenHelper caches the opened database, so repeated calls from each method reuse the
     * same connection.
     */
    public SQLiteDatabase getReadableDatabase() {
        return helper.getReadableDatabase();
    }

    public SQLiteDatabase getWritableDatabase() {
        return helper.getWritableDatabase();
    }

    /**
     * Pair with endTransaction, which commits only if setTransactionSuccessful was called in between;
     * otherwise it rolls back.
     */
    public void beginTransaction(SQLiteDatabase db) {
        db.beginTransaction();
    }

    public void endTransaction(SQLiteDatabase db) {
        db.endTransaction();
    }

    /**
     * Columns are found by name, so the order of columns in the schema does not matter.
     */
    private void getAllChatValues(Cursor cursor, ChatBean bean) {
        bean.setId(cursor.getLong(cursor.getColumnIndex("_id")));
        bean.setDoctor_id(cursor.getLong(cursor.getColumnIndex("doctor_id")));
        bean.setFriend_doctor_id(cursor.getLong(cursor.getColumnIndex("friend_doctor_id")));
        bean.setFriend_name(cursor.getString(cursor.getColumnIndex("friend_name")));
        bean.setFriend_phoneNum(cursor.getString(cursor.getColumnIndex("friend_phoneNum")));
        bean.setHead_img_path(cursor.getString(cursor.getColumnIndex("head_img_path")));
        bean.setRemark(cursor.getString(cursor.getColumnIndex("remark")));
        bean.setSex(cursor.getInt(cursor.getColumnIndex("sex")));
        bean.setTag(cursor.getString(cursor.getColumnIndex("tag")));
        // A NULL pre_date leaves the bean's date unset; reading it with getLong would give 0 and
        // produce an epoch Date instead.
        Long date = cursor.isNull(cursor.getColumnIndex("pre_date")) ? null : cursor.getLong(cursor.getColumnIndex("pre_date"));
        if (null != date) {
            bean.setPre_date(new Date(date));
        }
    }
    private void putAllChatValues(ContentValues values, ChatBean bean) {
        values.put("doctor_id", bean.getDoctor_id());
        values.put("friend_doctor_id", bean.getFriend_doctor_id());
        values.put("friend_name", bean.getFriend_name());
        values.put("friend_phoneNum", bean.getFriend_phoneNum());
        values.put("head_img_path", bean.getHead_img_path());
        values.put("remark", bean.getRemark());
        values.put("sex", bean.getSex());
        values.put("tag", bean.getTag());

        if (null != bean.getPre_date()) {
            values.put("pre_date", bean.getPre_date().getTime());
        } else {
            // Putting an explicit null makes an update clear a previously stored date; omitting
            // the key would leave the old value in place.
            values.put("pre_date", (Long) null);
        }

    }
    /**
     * _id is never put, so SQLite assigns it on insert and updates keep it unchanged.
     */
    private void putAllChatValues(ContentValues values, GroupPeopleBean bean) {
        values.put("doctor_id", bean.getDoctor_id());
        values.put("doctor_name", bean.getDoctor_name());
        values.put("remark", bean.getRemark());
        values.put("avatar", bean.getAvatar());
        values.put("sex", bean.getSex());

    }
    private void getAllChatValues(Cursor cursor, GroupPeopleBean bean) {
        bean.setId(cursor.getLong(cursor.getColumnIndex("_id")));
        bean.setDoctor_id(cursor.getLong(cursor.getColumnIndex("doctor_id")));
        bean.setDoctor_name(cursor.getString(cursor.getColumnIndex("doctor_name")));
        bean.setRemark(cursor.getString(cursor.getColumnIndex("remark")));
        bean.setAvatar(cursor.getString(cursor.getColumnIndex("avatar")));
        bean.setSex(cursor.getString(cursor.getColumnIndex("sex")));
    }

    /**
     * Returns an empty list, never null, when the table is empty or the database is not open; with
     * no orderBy the row order is left to SQLite.
     */
    public List<ChatBean> getAllChatUser() {
        List<ChatBean> beanList = new ArrayList<>();
        ChatBean bean;
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor;
        if (db.isOpen()) {
            cursor = db.query("user_table", null, null, null, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    bean = new ChatBean();
                    getAllChatValues(cursor, bean);
                    beanList.add(bean);
                }
                cursor.close();
            }
        }
        return beanList;
    }

    public long getCount() {
        long ret = 0;
        SQLiteDatabase db = getReadableDatabase();
        if (db.isOpen()) {
            // count(*) yields a single row; its int value is widened to long on return.
            Cursor cursor = db.query("user_table", new String[]{"count(*)"}, null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                ret = cursor.getInt(0);
                cursor.close();
            }
        }
        return ret;
    }

    public ChatBean getLastOne() {
        ChatBean bean = null;
        SQLiteDatabase db = getReadableDatabase();
        if (db.isOpen()) {
            // Sorts newest pre_date first and takes offset 0, one row. SQLite sorts NULLs lowest,
            // so undated rows come last and are returned only when no row has a date.
            Cursor cursor = db.query("user_table", null, null, null, null, null, "pre_date desc", " 0,1 ");
            if (cursor != null && cursor.moveToFirst()) {
                bean = new ChatBean();
                getAllChatValues(cursor, bean);
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return bean;
    }

    public int deleteByFriend_id(String friend_doctor_id) {
        SQLiteDatabase db = getWritableDatabase();;
        // Removes every row with that friend id and returns how many were deleted; the string is
        // bound as given, without the numeric check used in the lookups.
        return db.delete("user_table", "friend_doctor_id" + "=?", new String[]{friend_doctor_id});
    }
}
