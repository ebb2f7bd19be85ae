/*
 * Runs one chat screen against the chat client. onInitView turns the intent's id into the
 * conversation id toChatUsername: it adds the doctor prefix for single chats and derives doctorId,
 * then wires the adapter and sets the title. onInitData asks the presenter for group details in a
 * group chat, then refreshes. The activity listens for messages only while resumed. Each refresh
 * reloads the whole conversation into messages, marks it read and scrolls to the end.
 * MessageAdapter draws each message as a text row or as a patient card.
 */
package com.valtenex.rmdconsultant.fragment.chat.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.view.TitleLayout;
import com.valtenex.rmdconsultant.db.ChatDBManager;
import com.valtenex.rmdconsultant.otherpart.app.AppConfig;
import com.valtenex.rmdconsultant.otherpart.app.SP_AppStatus;
import com.valtenex.rmdconsultant.presenter.ChatActivityPresenter;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.bean.ChatBean;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowPatientShareExpression;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowText;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;

/**
 * 聊天: one chat with a doctor (extra "userId": the doctor's id, or the doctor's chat name, "rd"
 * and the id) or a group ("chatType" 2, "userId" the group's chat id). Shows the conversation's
 * messages, a shared patient as a patient card, and sends what is typed; new messages of this
 * chat show as they arrive. The title is the friend's remark or name, else the name the
 * referral lists kept under the chat name + "bean"; the title bar's right label opens the chat's
 * details.
 */
public class ChatActivity extends EaseBaseActivity implements EMMessageListener {
    /**
     * Intent extra keys read in onInitView and written by ConversationListFragment.
     */
    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_CHAT_TYPE = "chatType";
    /**
     * Values for EXTRA_CHAT_TYPE. Any value other than CHATTYPE_GROUP is handled as a single chat,
     * and a missing extra defaults to CHATTYPE_SINGLE.
     */
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;

    @BindView(R.id.title_bar)
    TitleLayout titleBar;
    @BindView(R.id.right_title)
    TextView right;
    @BindView(R.id.list)
    ListView listView;
    @BindView(R.id.edit_send)
    EditText editSend;
    @BindView(R.id.btn_send)
    TextView btnSend;

    /**
     * The id the chat client knows this conversation by: the group id, or the prefix followed by
     * the doctor id.
     */
    String toChatUsername;
    /** The doctor's id of a one-to-one chat. */
    String doctorId;
    int chatType;
    ChatActivityPresenter presenter;
    /**
     * The rows MessageAdapter shows. refresh replaces the whole list each time.
     */
    private final List<EMMessage> messages = new ArrayList<>();
    private MessageAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void onInitView() {
        toChatUsername = getIntent().getStringExtra(EXTRA_USER_ID);
        chatType = getIntent().getIntExtra(EXTRA_CHAT_TYPE, CHATTYPE_SINGLE);
        if (chatType != CHATTYPE_GROUP) {
            // A doctor chats under "rd" + the doctor's id.
            if (!toChatUsername.startsWith(AppConfig.EMClient_Login_prefix)) {
                toChatUsername = AppConfig.EMClient_Login_prefix + toChatUsername;
            }
            // doctorId is what follows the prefix, so "rd123" gives "123". It stays null in group
            // chats, where only the group id is used.
            doctorId = toChatUsername.substring(AppConfig.EMClient_Login_prefix.length());
        }
        presenter = new ChatActivityPresenter(this);
        adapter = new MessageAdapter();
        listView.setAdapter(adapter);
        // chatTitle reads doctorId, so it must run after doctorId is set above.
        titleBar.setTitle(chatTitle());
    }

    @Override
    protected void onInitData() {
        if (chatType == CHATTYPE_GROUP) {
            // The members' names and heads for the group's messages.
            presenter.initGroupInfo(toChatUsername);
        }
        refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Messages that arrive while paused reach no listener, but this refresh reloads them from
        // the store.
        EMClient.getInstance().chatManager().addMessageListener(this);
        refresh();
    }

    @Override
    protected void onPause() {
        // Removed in step with onResume, so a paused screen receives no message callbacks.
        EMClient.getInstance().chatManager().removeMessageListener(this);
        super.onPause();
    }

    /** The friend's remark or name, or the kept profile's name, or the group's name; else the id. */
    private String chatTitle() {
        if (chatType == CHATTYPE_GROUP) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(toChatUsername);
            return group == null ? toChatUsername : group.getGroupName();
        }
        // Before the bare id, the title tries a profile saved in the shared preferences named
        // after the current user's id. It is stored under toChatUsername + "bean", and its JSON
        // "name" field is used. Unparsable JSON, or a missing "name", falls through to doctorId.
        ChatBean bean = ChatDBManager.getInstance().getChatBeanByDoctor_id(doctorId);
        if (bean != null) {
            return StringUtils.isEmpty(bean.getRemark()) ? bean.getFriend_name() : bean.getRemark();
        }
        String profile = getSharedPreferences(SP_AppStatus.getUserId(), MODE_PRIVATE).getString(toChatUsername + "bean", null);
        if (profile != null) {
            try {
                return new JSONObject(profile).getString("name");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return doctorId;
    }

    /** Shows the conversation's messages as the chat store holds them. */
    void refresh() {
        // The last argument asks the client to create the conversation if none exists yet, so a
        // first chat shows an empty list.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                chatType == CHATTYPE_GROUP ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat, true);
        messages.clear();
        messages.addAll(conversation.getAllMessages());
        // Marking the conversation read clears the unread count that ConversationListFragment
        // shows on its row.
        conversation.markAllMessagesAsRead();
        adapter.notifyDataSetChanged();
        // Puts the newest message, the last entry, into view.
        listView.setSelection(messages.size() - 1);
    }

    @OnClick({R.id.btn_send, R.id.right_title})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send:
                String content = editSend.getText().toString().trim();
                // Empty or whitespace-only input sends nothing and leaves the box as it is.
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                // A new text message is a single-chat message, so a group send must set its chat
                // type to GroupChat before sending.
                EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
                if (chatType == CHATTYPE_GROUP) {
                    message.setChatType(EMMessage.ChatType.GroupChat);
                }
                EMClient.getInstance().chatManager().sendMessage(message);
                editSend.setText("");
                // Refreshing from the local store shows the sent message at once.
                refresh();
                break;
            case R.id.right_title:
                if (chatType == CHATTYPE_GROUP) {
                    // Group details open with no extras, while a single chat passes its doctorId
                    // as "doctor_id".
                    startActivity(new Intent(mContext, ChatInforActivity.class));
                } else {
                    startActivity(new Intent(mContext, ChatPersonDetail.class).putExtra("doctor_id", doctorId));
                }
                break;
        }
    }

    /** True when the message belongs to this chat. */
    private boolean ofThisChat(EMMessage message) {
        // Matches on the conversation id, so messages for other chats are ignored; a null
        // toChatUsername matches nothing.
        return toChatUsername != null && toChatUsername.equals(message.conversationId());
    }

    @Override
    public void onMessageReceived(List<EMMessage> list) {
        // One matching message is enough, since refresh reloads the whole conversation. The
        // refresh is posted to the UI thread because it touches views.
        for (EMMessage message : list) {
            if (ofThisChat(message)) {
                runOnUiThread(this::refresh);
                return;
            }
        }
    }

    /**
     * Command, acknowledgement and change events leave the list as it is.
     */
    @Override
    public void onCmdMessageReceived(List<EMMessage> list) {
    }

    @Override
    public void onMessageReadAckReceived(List<EMMessage> list) {
    }

    @Override
    public void onMessageDeliveryAckReceived(List<EMMessage> list) {
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
    }

    /** One row per message: a shared patient as a patient card, anything else as its text. */
    private class MessageAdapter extends BaseAdapter {
        /**
         * Three view types, matching getViewTypeCount, so the ListView recycles a row only into a
         * message of the same type.
         */
        private static final int TYPE_TEXT = 0;
        private static final int TYPE_PATIENT_RECEIVED = 1;
        private static final int TYPE_PATIENT_SENT = 2;

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            EMMessage message = getItem(position);
            // A message with a non-empty "patient_id" attribute is a patient card. Received and
            // sent cards get separate types, so a recycled card keeps its side.
            if (StringUtils.isEmpty(message.getStringAttribute("patient_id", ""))) {
                return TYPE_TEXT;
            }
            return message.direct() == EMMessage.Direct.RECEIVE ? TYPE_PATIENT_RECEIVED : TYPE_PATIENT_SENT;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage message = getItem(position);
            // A recycled view has the same type as this position, so it is rebound to the new
            // message instead of being rebuilt.
            if (convertView instanceof EaseChatRow) {
                ((EaseChatRow) convertView).setUpView(message, position);
                return convertView;
            }
            if (getItemViewType(position) == TYPE_TEXT) {
                return new EaseChatRowText(ChatActivity.this, message, position, this);
            }
            // Patient cards in both directions use the same row class; only the view type
            // separates received cards from sent ones.
            return new EaseChatRowPatientShareExpression(ChatActivity.this, message, position, this);
        }
    }
}
