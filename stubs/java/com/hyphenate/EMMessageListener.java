/*
 * Stand-in for the Hyphenate chat SDK's EMMessageListener: what the in-process chat store
 * (com.hyphenate.chat.EMChatManager) tells registered listeners about messages.
 */
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {
    /** Messages that arrived, except command messages. */
    void onMessageReceived(List<EMMessage> messages);

    /** Command (CMD) messages that arrived; they are not stored in conversations. */
    void onCmdMessageReceived(List<EMMessage> messages);

    void onMessageReadAckReceived(List<EMMessage> messages);

    void onMessageDeliveryAckReceived(List<EMMessage> messages);

    /** A stored message changed; change is the new EMMessage.Status. */
    void onMessageChanged(EMMessage message, Object change);
}
