/*
 * Stand-in for the easeui library's EaseUser: a chat user known by user name, with the initial
 * letter that contact lists sort and group by.
 */
package com.hyphenate.easeui.domain;

public class EaseUser {
    private final String username;
    private String initialLetter;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public String getInitialLetter() {
        return initialLetter;
    }

    public void setInitialLetter(String initialLetter) {
        this.initialLetter = initialLetter;
    }
}
