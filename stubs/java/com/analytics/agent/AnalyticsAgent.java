// Stand-in for the analytics agent library (com.analytics.agent), written for this project from
// its caller: a no-op; nothing is recorded or sent.
package com.analytics.agent;

public class AnalyticsAgent {
    public static void onSignIn(String userId) {
    }
}
