/*
 * Stand-in for the Hyphenate chat SDK's EMMessageBody: the content of a message in the
 * in-process chat store.
 */
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
