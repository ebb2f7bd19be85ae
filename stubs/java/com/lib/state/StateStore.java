// Stand-in for the state-store library (com.lib.state), written for this project from its one
// caller: an in-memory store of the signed-in session's state, emptied on sign-out by reset().
package com.lib.state;

import java.util.concurrent.ConcurrentHashMap;

public final class StateStore {
    private static final ConcurrentHashMap<String, Object> STATE = new ConcurrentHashMap<>();

    private StateStore() {
    }

    /** Forgets all state kept for the session. */
    public static void reset() {
        STATE.clear();
    }
}
