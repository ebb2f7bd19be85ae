package com.valtenex.rmdconsultant;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import standin.server.StandInServer;

/**
 * Starts the server stand-in once per test JVM, before any test class loads, so that the app's
 * server setting (app.server.url) is set before AppConfig and UrlConst read it.
 */
public class ServerStartListener extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        StandInServer.startForTests();
    }
}
