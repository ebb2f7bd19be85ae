/*
 * Keeps one shared ChatUserDao over a per-user SQLite file and forwards saves and lookups of chat
 * contacts and group members to it. The file name is static state. Each call to setDBName drops
 * the instance, so the next getInstance builds a new helper against the new name. String ids must
 * pass a numeric check before they are parsed to long; other input returns null without a query. A
 * friend delete also posts an event after the rows are gone.
 */
package com.valtenex.rmdconsultant.db;

import android.content.Context;

import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.db.dao.ChatUserDao;
import com.valtenex.rmdconsultant.otherpart.app.SP_AppStatus;
import com.hyphenate.easeui.bean.ChatBean;
import com.hyphenate.easeui.bean.GroupPeopleBean;

import java.util.List;

import org.simple.eventbus.EventBus;

import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;

public class ChatDBManager {

    Context context;
    /**
     * Created lazily by getInstance and reset to null by every setDBName call, so it always
     * matches the most recently set name.
     */
    private static ChatDBManager instance;
    /**
     * Holds the full file name, for example "chat_42.db", or null until a user id has been set.
     */
    private static String db_name;

    private ChatUserDao dao;

    /**
     * The helper receives the static db_name as it stands at this moment; getDBName is not
     * consulted here.
     */
    private ChatDBManager(Context context) {
        this.context = context;
        dao = new ChatUserDao(new ChatUserHelper(context, db_name));
    }

    public static ChatDBManager getInstance() {
        if (instance == null) {
            instance = new ChatDBManager(MyApp.getInstance());
        }
        return instance;
    }

    public long save(ChatBean bean) {
        return dao.save(bean);
    }

    public long save(GroupPeopleBean bean) {
        return dao.save(bean);
    }

    public List<ChatBean> getAllChatUser() {
        return dao.getAllChatUser();
    }

    public ChatBean getChatBeanByDoctor_id(String doctor_id) {
        // Only ids that pass the numeric check reach Long.parseLong; anything else returns null
        // with no database access.
        if (StringUtils.isNumeric(doctor_id)) {
            return dao.getChatBeanByDoctor_id(Long.parseLong(doctor_id));
        }
        return null;
    }

    public GroupPeopleBean getGroupPeopleBeanByDoctor_id(String doctor_id) {
        if (StringUtils.isNumeric(doctor_id)) {
            return dao.getGroupPeopleByDoctor_id(Long.parseLong(doctor_id));
        }
        return null;
    }

    public ChatBean getLastOne() {
        return dao.getLastOne();
    }

    public long getChatUserCount() {
        return dao.getCount();
    }

    public static String getDBName() {
        // On first use the name is derived from the stored user id; because setDBName also clears
        // instance, the next getInstance reopens against it.
        if (db_name == null) {
            setDBName(SP_AppStatus.getUserId());
        }
        return db_name;
    }

    public static void setDBName(String db_name) {
        // An empty id clears both the name and the instance instead of building a name like
        // "chat_.db".
        if (StringUtils.isEmpty(db_name)) {
            ChatDBManager.db_name = null;
            ChatDBManager.instance = null;
        } else {
            // The user id "42" gives "chat_42.db", so each user gets a separate database file.
            ChatDBManager.db_name = "chat_" + db_name + ".db";
            ChatDBManager.instance = null;
        }
    }

    public void deleteByFriend_id(String friend_doctor_id) {
        dao.deleteByFriend_id(friend_doctor_id);
        // Posts -1 under the tag "onMessageReceived" on the default EventBus once the delete has
        // returned, so subscribers to that tag run after the rows are removed.
        EventBus.getDefault().post(-1, "onMessageReceived");
    }
}
