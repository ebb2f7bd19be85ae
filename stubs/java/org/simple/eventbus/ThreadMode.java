// Stand-in for AndroidEventBus (org.simple.eventbus), written for this project from its callers:
// the thread a @Subscriber method is called on.
package org.simple.eventbus;

public enum ThreadMode {
    /** on the main thread (through the main Looper) */
    MAIN,
    /** on the thread that posts */
    POST,
    /** on a background thread */
    ASYNC
}
