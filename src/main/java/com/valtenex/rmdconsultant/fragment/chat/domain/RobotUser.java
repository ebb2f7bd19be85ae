/*
 * Chat user whose name is lower-cased before being passed to EaseUser.
 */
package com.valtenex.rmdconsultant.fragment.chat.domain;

import com.hyphenate.easeui.domain.EaseUser;

public class RobotUser extends EaseUser {

    public RobotUser(String username) {
        super(username.toLowerCase());
    }
}
