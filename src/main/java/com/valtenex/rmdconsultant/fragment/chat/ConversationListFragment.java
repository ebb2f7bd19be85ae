/*
 * Lists the chat client's conversations in a ListView built in code. refresh rebuilds two parallel
 * lists in the same order: mConversations and the adapter's label strings. Because of that shared
 * order, a tapped row's position picks the matching conversation. refresh runs when the view is
 * created and on every resume. A tap opens ChatActivity with the conversation id and its chat
 * type, and name() resolves each label through the group manager or the local chat database.
 */
package com.valtenex.rmdconsultant.fragment.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.valtenex.rmdconsultant.db.ChatDBManager;
import com.valtenex.rmdconsultant.fragment.chat.activity.ChatActivity;
import com.valtenex.rmdconsultant.otherpart.app.AppConfig;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.bean.ChatBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The doctor's chat conversations as a list: the friend's remark or name (or the group's name), the
 * last text and the unread count; a tap opens the conversation in ChatActivity.
 */
public class ConversationListFragment extends Fragment {
    /**
     * Kept in step with the adapter's rows: index i holds the conversation shown in row i.
     */
    private final List<EMConversation> mConversations = new ArrayList<>();
    /**
     * Stays null until onCreateView runs, and refresh does nothing while it is null.
     */
    private ArrayAdapter<String> mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        mAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes mConversations directly, because refresh adds to both
                // lists together.
                EMConversation conversation = mConversations.get(position);
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra(ChatActivity.EXTRA_USER_ID, conversation.conversationId());
                // Group conversations open as CHATTYPE_GROUP and all others as CHATTYPE_SINGLE.
                // The id is passed with its prefix, which ChatActivity keeps rather than adding it
                // again.
                intent.putExtra(ChatActivity.EXTRA_CHAT_TYPE, conversation.getType() == EMConversation.EMConversationType.GroupChat
                        ? ChatActivity.CHATTYPE_GROUP : ChatActivity.CHATTYPE_SINGLE);
                startActivity(intent);
            }
        });
        refresh();
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /** Reloads the conversations that hold messages from the chat client. */
    public void refresh() {
        // refresh is public, so it may be called before onCreateView has built the adapter.
        if (mAdapter == null) {
            return;
        }
        mConversations.clear();
        mAdapter.clear();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            EMMessage last = conversation.getLastMessage();
            // A conversation with no messages is skipped and gets no row.
            if (last == null) {
                continue;
            }
            // When the last message is not text, the row shows only the name and the unread count.
            String text = last.getBody() instanceof EMTextMessageBody ? ((EMTextMessageBody) last.getBody()).getMessage() : "";
            int unread = conversation.getUnreadMsgCount();
            mConversations.add(conversation);
            // Example: name "A", last text "ok" and 3 unread messages give "A：ok (3)"; with 0
            // unread the row is "A：ok".
            mAdapter.add(name(conversation) + "：" + text + (unread > 0 ? " (" + unread + ")" : ""));
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * A group shows its group name, or the bare id when the group manager does not know it. A
     * single chat shows the friend's remark, else the friend's name, else the bare doctor id.
     */
    private String name(EMConversation conversation) {
        String id = conversation.conversationId();
        if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(id);
            return group == null ? id : group.getGroupName();
        }
        // Strips the chat prefix to get the doctor id the database is keyed by, so "rd123" becomes
        // "123". An id without the prefix is used unchanged.
        String doctorId = id.startsWith(AppConfig.EMClient_Login_prefix) ? id.substring(AppConfig.EMClient_Login_prefix.length()) : id;
        ChatBean bean = ChatDBManager.getInstance().getChatBeanByDoctor_id(doctorId);
        if (bean == null) {
            return doctorId;
        }
        return TextUtils.isEmpty(bean.getRemark()) ? bean.getFriend_name() : bean.getRemark();
    }
}
